/*
 * Loads the category tabs for the stone center screen and passes them to the activity. The request
 * is tied to the activity's lifecycle, and errors go to the base subscriber's default handling.
 */
package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.CateInfoBean;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamecenter.StoneCenterActivity;

import java.util.List;

public class StoneCenterPresenter extends BasePresenter<StoneCenterActivity> {
    /**
     * The first argument to loadStoneCenterTab is always 2 here; pid is passed through and the
     * categories go to the activity unchanged.
     */
    public void loadCategories(int pid) {
        HomeLoader.getInstance()
                .loadStoneCenterTab(2, pid)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<CateInfoBean>>(getV(), true) {
                    @Override
                    public void onSuccess(List<CateInfoBean> gameNavs) {
                        StoneCenterPresenter.this.getV().showCategories(gameNavs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base handling runs here; the activity has no separate error
                        // callback.
                        super.onError(e);
                    }
                });
    }
}
