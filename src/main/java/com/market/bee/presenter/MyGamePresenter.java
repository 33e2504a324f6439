/*
 * Loads one page of the user's games, ten per page, and passes the list with its page number to
 * the view.
 */
package com.market.bee.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameBeanV2;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.mine.MyGameFragment;

public class MyGamePresenter extends BasePresenter<MyGameFragment> {

    /**
     * 加载我的游戏列表
     */
    public void loadMyGames(int page) {
        // Page size is fixed at 10; callers choose only the page.
        UserInfoLoader.getInstance().getMyGames(page, 10)
                .compose(getV().bindToLifecycle())
                .compose(requestVoid())
                .subscribe(new ApiSubscriber<ListResult<GameBeanV2>>(getV(), true) {
                    @Override
                    public void onSuccess(ListResult<GameBeanV2> result) {
                        // The captured page is passed along with the list so the view knows which
                        // page the items belong to.
                        getV().showGames(result.getList(), page);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // On failure the view's refreshing is stopped after the default handling.
                        // Success does not call stopRefreshing here.
                        getV().stopRefreshing();
                    }
                });
    }
}
