/*
 * Drives the goods detail page. It loads the item, loads the user's wallet to open a pay
 * confirmation, and submits a purchase with a password. Every request is bound to the fragment's
 * lifecycle and calls dismissLoadingDialog on both outcomes. Purchase outcomes come back to the
 * view with the goods id.
 */
package com.market.bee.presenter.mall;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GoodsDetailBean;
import com.market.bee.domain.bean.MyWallet;
import com.market.bee.domain.services.MallLoader;
import com.market.bee.domain.services.PayLoader;
import com.market.bee.domain.services.WalletLoader;
import com.market.bee.page.mall.GoodsDetailFragment;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailFragment> {

    /**
     * 拉取商品详情
     */
    public void loadGoodsDetail(final int goodsId, boolean hasLoading) {
        // hasLoading chooses requestDefault when true and requestVoid when false.
        // dismissLoadingDialog is still called on both outcomes either way.
        MallLoader.getInstance().loadGoodsDetail(goodsId)
                .compose(hasLoading ? requestDefault() : requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsDetailBean>() {
                    @Override
                    public void onSuccess(GoodsDetailBean result) {
                        getV().dismissLoadingDialog();
                        getV().showGoodsDetail(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                        // The NetError goes to the view after the default handling.
                        getV().onNetError(error);
                    }
                });
    }

    /**
     * 拉取用户财产信息
     */
    public void loadWallet() {
        // The wallet result is used only to open the pay confirmation through showPayConfirm.
        WalletLoader.getInstance().getMyWallet()
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyWallet>() {
                    @Override
                    public void onSuccess(MyWallet result) {
                        getV().dismissLoadingDialog();
                        getV().showPayConfirm(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // super.onFail is not called, so the default failure handling is skipped.
                        // The dialog is closed and onRefreshDone is called.
                        getV().dismissLoadingDialog();
                        getV().onRefreshDone();
                    }
                });
    }

    /**
     * @param goodsId 商品ID
     */
    public void buyGoods(final int goodsId, String password) {

        // goodsId and password are sent as given, with no check made here.
        PayLoader.getInstance().requestBuyGoods(goodsId, password)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>() {
                       @Override
                       protected void onFail(NetError error) {
                           // On failure the error message is shown and onBuyFailed gets the
                           // same goodsId. super.onFail is not called.
                           getV().dismissLoadingDialog();
                           getV().showTs(error.getMessage());
                           getV().onBuyFailed(goodsId);
                       }

                       @Override
                       public void onSuccess(Object object) {
                           getV().dismissLoadingDialog();
                           // goodsId is captured from the argument, so both callbacks report which
                           // item the purchase was for.
                           getV().onBuySuccess(goodsId);
                       }
                   }
                );
    }
}
