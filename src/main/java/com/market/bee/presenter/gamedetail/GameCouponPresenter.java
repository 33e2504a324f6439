/*
 * Loads paged coupons for a game and claims a single coupon through HomeLoader. After a successful
 * claim the fragment's loadData runs, so the list is fetched again rather than edited locally.
 * Both requests close the loading dialog on success and on error.
 */
package com.market.bee.presenter.gamedetail;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.Coupon;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamedetail.GameCouponFragment;

public class GameCouponPresenter extends BasePresenter<GameCouponFragment> {

  public void loadCoupons(final int page, int pageSize, int gameId) {
    HomeLoader.getInstance()
        .loadGameCoupons(page, pageSize, gameId)
        .compose(requestDefault())
        .compose(getV().bindToLifecycle())
        .doFinally(getV()::onCouponsRequestEnded)
        .subscribe(new ApiSubscriber<ListResult<Coupon>>(getV(), true) {
          @Override public void onSuccess(ListResult<Coupon> result) {
            getV().dismissLoadingDialog();
            // The page is passed along with the list so the view can decide how to place the rows.
            getV().showCoupons(page, result.getList());
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            getV().dismissLoadingDialog();
          }
        });
  }

  public void receiveCoupon(int couponId) {
    HomeLoader.getInstance()
        .claimCoupon(couponId)
        .compose(requestDefault())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<Object>(getV(), true) {
          @Override public void onSuccess(Object o) {
            // 领取优惠券成功 重新加载优惠券列表
            getV().loadData();
            getV().dismissLoadingDialog();
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            getV().dismissLoadingDialog();
          }
        });
  }
}
