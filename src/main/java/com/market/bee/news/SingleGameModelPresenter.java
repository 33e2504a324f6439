/*
 * Fetches the data for one game by gameId through HomeLoader and binds it to the activity. The
 * loading dialog is dismissed after bindGameData on success, and after ApiSubscriber's default
 * error handling on failure.
 */
package com.market.bee.news;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.LongZhuCenter;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamecenter.SingleGameModelActivity;

public class SingleGameModelPresenter extends BasePresenter<SingleGameModelActivity> {

  public void loadSingleGameModel(int gameId) {
    HomeLoader.getInstance()
        .loadLongZhuCenter(gameId)
        .compose(requestDefault())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<LongZhuCenter>(getV(), true) {
          @Override public void onSuccess(LongZhuCenter data) {
            getV().bindGameData(data);
            getV().dismissLoadingDialog();
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            getV().dismissLoadingDialog();
          }
        });
  }
}
