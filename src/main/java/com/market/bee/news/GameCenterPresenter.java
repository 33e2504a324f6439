/*
 * Fetches one page of the game center through HomeLoader and hands the GameCenter result to the
 * fragment. The loading dialog is dismissed after showGameCenter on success, and after
 * ApiSubscriber's own error handling on failure.
 */
package com.market.bee.news;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameCenter;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamecenter.GameCenterFragment;

public class GameCenterPresenter extends BasePresenter<GameCenterFragment> {

  public void loadGameCenter(int cateId, int page, int size) {
    HomeLoader
        .getInstance()
        .loadGameList(cateId, page, size)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<GameCenter>(getV(), true) {
          @Override public void onSuccess(GameCenter data) {

            getV().showGameCenter(data);
            getV().dismissLoadingDialog();
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            getV().dismissLoadingDialog();
          }
        });
  }
}
