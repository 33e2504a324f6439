/*
 * Requests a game's GameInfo by gameId through HomeLoader under the view's lifecycle binding. The
 * received data is not forwarded to the fragment, and errors go only to ApiSubscriber's base
 * handling.
 */
package com.market.bee.presenter.gamedetail;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamedetail.GameDetailFragment;

public class GameDetailPresenter extends BasePresenter<GameDetailFragment> {

  public void loadGameInfo(int gameId) {
    HomeLoader.getInstance().loadGameInfo(gameId)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<GameInfo>(getV(), true) {
          @Override public void onSuccess(GameInfo data) {

          }

          @Override public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }
}
