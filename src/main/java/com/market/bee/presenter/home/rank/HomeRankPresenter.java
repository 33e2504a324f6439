/*
 * Loads one page of home ranking activities and hands the whole ListResult to the view. On failure
 * it asks the view to offer a retry.
 */
package com.market.bee.presenter.home.rank;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.HomeActivities;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.home.index.HomeRankFragment;

public class HomeRankPresenter extends BasePresenter<HomeRankFragment> {

    public void loadHomeActivities(int pageIndex,int pageSize) {
        // pageIndex and pageSize pass through unchanged.
        HomeLoader.getInstance().loadHomeRank(pageIndex,pageSize)
                .compose(requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ListResult<HomeActivities>>(getV(), true) {

                    @Override
                    public void onSuccess(ListResult<HomeActivities> result) {
                        // The full ListResult is passed, not only getList.
                        getV().onListLoaded(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onRetry runs after super.onError, so the default error handling comes
                        // first.
                        getV().onRetry();
                    }
                });
    }
}
