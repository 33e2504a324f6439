package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.LongZhuCenter;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamecenter.GameTopicActivity;

/**
 * Presenter for the game topic page; it only loads one topic and hands it to the activity.
 */
public class GameTopicPresenter extends BasePresenter<GameTopicActivity> {
    /**
     * Fetches the topic data for cateId. The chain is bound to the view's lifecycle; a successful
     * result goes straight to showTopic unchanged.
     */
    public void loadGameTopic(int cateId) {
        HomeLoader.getInstance()
                .loadLongZhuCenter(cateId)
                .compose(requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<LongZhuCenter>(getV(), true) {
                    @Override
                    public void onSuccess(LongZhuCenter longZhuCenter) {
                        GameTopicPresenter.this.getV().showTopic(longZhuCenter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
