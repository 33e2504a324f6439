/*
 * Feeds the home recommend tab with two requests: paged selected games and a recommend block. Both
 * use requestVoid and neither calls dismissLoadingDialog. Results go to the view unchanged.
 */
package com.market.bee.presenter.home.rank;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.domain.bean.GameRecommend;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.home.index.HomeRecommendFragment;

public class HomeRecommendPresenter extends BasePresenter<HomeRecommendFragment> {

    public void loadRecommendGames(int pageIndex) {
        // Page size is fixed at 10. pageIndex is captured and passed back with the result to
        // appendGames.
        HomeLoader.getInstance().loadSelectedGames(pageIndex, 10)
                .compose(requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ListResult<GameBean>>(getV(), true) {
                    @Override
                    public void onSuccess(ListResult<GameBean> result) {
                        getV().appendGames(pageIndex, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed game page gets only the default handling. The view is not told,
                        // unlike in loadRecommend, which calls onLoadFinished.
                        super.onError(e);
                    }
                });
    }

    public void loadRecommend() {
        // The whole GameRecommend goes to onRecommendLoaded as returned.
        HomeLoader.getInstance().loadRecommend()
                .compose(requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GameRecommend>(getV(), true) {
                    @Override
                    public void onSuccess(GameRecommend recommend) {
                        getV().onRecommendLoaded(recommend);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onLoadFinished is called only on error; success goes through
                        // onRecommendLoaded alone.
                        getV().onLoadFinished();
                    }
                });
    }

}
