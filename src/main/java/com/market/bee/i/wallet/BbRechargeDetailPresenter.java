/*
 * Loads one page of recharge records for the recharge detail activity. page, perpage and status go
 * to getMyBList unchanged, the request uses requestVoid, and the subscriber is built with the view
 * and true. Unlike the other wallet presenters, neither outcome calls dismissLoadingDialog here.
 */
package com.market.bee.i.wallet;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.MyBList;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.wallet.BbRechargeDetailActivity;

public class BbRechargeDetailPresenter extends BasePresenter<BbRechargeDetailActivity> {

    /**
     * status is read inside the anonymous subscriber, so it must stay effectively final in this
     * method.
     */
    public void loadRechargeDetails(final int page, int perpage, int status) {
        UserInfoLoader.getInstance().getMyBList(page, perpage, status)
                .compose(this.<ListResult<MyBList>>requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ListResult<MyBList>>(getV(), true) {
                    @Override
                    public void onSuccess(ListResult<MyBList> result) {
                        // Only result.getList() and the requested status reach the view; the rest
                        // of the ListResult is not passed on.
                        getV().onDetailListLoaded(status, result.getList());
                    }

                    // Failure adds nothing to the base handling, and no view method is called.
                    @Override
                    protected void onFail(NetError e) {
                        super.onFail(e);
                    }
                });
    }
}
