/*
 * Drives the recharge screen: fetching the wallet, asking for a recharge for an amount, fetching
 * an order number, and sending a price with an order number to Alipay or WeChat Pay. Each call
 * composes requestDefault, binds to the activity's lifecycle and reports back through one view
 * method. The four payment calls build their subscriber with the view and true and override
 * onError. loadWallet builds a plain subscriber and uses onFail.
 */
package com.market.bee.i.wallet;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.bean.AppInfo;
import com.market.bee.domain.bean.MyWallet;
import com.market.bee.domain.bean.Recharge;
import com.market.bee.domain.services.PayLoader;
import com.market.bee.domain.services.WalletLoader;
import com.market.bee.page.wallet.BbRechargeActivity;

public class BbRechargePresenter extends BasePresenter<BbRechargeActivity> {

    /**
     * Sends price and orderNo to aliPay. The untyped result is passed to startAlipay unchanged.
     */
    public void submitRecharge(String price,String orderNo) {
        // price and orderNo are sent exactly as given; nothing is checked here.
        PayLoader.getInstance().aliPay(price,orderNo)
                .compose(this.<Object>requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV(),true) {
                    @Override
                    public void onSuccess(Object o) {
                        getV().dismissLoadingDialog();
                        getV().startAlipay(o);
                    }

                    // Overriding onError means the dialog closes before the base error handling
                    // runs, for every error that reaches this subscriber.
                    @Override
                    public void onError(Throwable t) {
                        getV().dismissLoadingDialog();
                        super.onError(t);
                    }
                });
    }

    /**
     * Sends price and orderNo to wxPay. The AppInfo result is passed to sendWechatPay.
     */
    public void submitWalletPayment(String price,String orderNo) {
        PayLoader.getInstance().wxPay(price,orderNo)
                .compose(this.<AppInfo>requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AppInfo>(getV(),true) {
                    @Override
                    public void onSuccess(AppInfo payInfo) {
                        getV().dismissLoadingDialog();
                        getV().sendWechatPay(payInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Same order as in submitRecharge: the dialog closes first, and then the
                        // base onError runs.
                        getV().dismissLoadingDialog();
                        super.onError(t);
                    }
                });
    }

    /**
     * Asks h5Url for a value and treats it as the order number.
     */
    public void loadPayParams(){
        PayLoader.getInstance().h5Url()
                .compose(this.<Object>requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV(),true) {
                    @Override
                    public void onError(Throwable t) {
                        getV().dismissLoadingDialog();
                        super.onError(t);
                    }

                    // Success leaves the loading dialog open, and only the error path closes it
                    // here. The untyped result is turned into a String with toString before
                    // setOrderNo gets it.
                    @Override
                    public void onSuccess(Object orderNo) {
                        getV().setOrderNo(orderNo.toString());
                    }
                });
    }

    public void loadWallet() {
        WalletLoader.getInstance().getMyWallet()
                .compose(this.<MyWallet>requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyWallet>() {
                    @Override
                    public void onSuccess(MyWallet wallet) {
                        // The wallet is applied before the dialog closes. A failure only closes
                        // the dialog after the base onFail.
                        getV().applyWalletInfo(wallet);
                        getV().dismissLoadingDialog();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                    }
                });
    }

    /**
     * The payType is passed back unchanged with the recharge, so the view knows which payment to
     * start. Success leaves the loading dialog as it is.
     */
    public void loadRechargePackage(int amount, final int payType) {
        PayLoader.getInstance().recharge(amount)
                .compose(this.<Recharge>requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Recharge>(getV(),true) {
                    @Override
                    public void onSuccess(Recharge recharge) {
                        getV().displayRecharge(recharge, payType);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors close the dialog before the base handler, as in the pay methods.
                        getV().dismissLoadingDialog();
                        super.onError(t);
                    }
                });
    }
}
