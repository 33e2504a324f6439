/*
 * Runs a keyword game search for one page and hands the result to the search game list fragment.
 * The request is composed with requestVoid and bound to the fragment's lifecycle, and both
 * outcomes close the loading dialog before the view is told anything.
 */
package com.market.bee.i.search;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameBeanV2;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.GameLoader;
import com.market.bee.page.search.SearchGameListFragment;

public class SearchGameListPresenter extends BasePresenter<SearchGameListFragment> {

    /**
     * page is final because the anonymous subscriber reads it later in onSuccess.
     */
    public void loadSearchGames(final int page, String keyword) {
        GameLoader.getInstance().searchGame(page, keyword)
                .compose(this.<ListResult<GameBeanV2>>requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ListResult<GameBeanV2>>() {
                    @Override
                    public void onSuccess(ListResult<GameBeanV2> gameBeanV2ListResult) {
                        getV().dismissLoadingDialog();
                        // The page number comes back with the list, so the view can tell a first
                        // page from a later one.
                        getV().onListLoaded(page, gameBeanV2ListResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                        // The NetError is passed on after the base handling, so the view decides
                        // how to show the failure.
                        getV().onLoadError(error);
                    }
                });
    }
}
