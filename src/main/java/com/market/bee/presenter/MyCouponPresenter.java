package com.market.bee.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.MyCoupon;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.mine.MyCouponFragment;

public class MyCouponPresenter extends BasePresenter<MyCouponFragment> {

    public void loadMyCoupons(int page, int pageSize) {
        // page and pageSize pass through unchanged. The whole MyCoupon result goes to
        // showCoupons, and failures get no view call.
        UserInfoLoader.getInstance().getMyCoupons(page, pageSize)
                .compose(getV().bindToLifecycle())
                .compose(requestVoid())
                .subscribe(new ApiSubscriber<MyCoupon>(getV(), true) {
                    @Override
                    public void onSuccess(MyCoupon result) {
                        getV().showCoupons(result);
                    }
                });
    }
}
