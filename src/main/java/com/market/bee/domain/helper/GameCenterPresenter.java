/*
 * Makes a single request: loadData fetches the banners and tabs through HomeLoader and, once the
 * chain bound to the activity's lifecycle succeeds, passes the whole GameCenterTab to bindTabs;
 * failures get only the base ApiSubscriber handling.
 */
package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameCenterTab;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamecenter.GameCenterActivity;

/** GameCenterActivity's presenter: the header and the game tabs from index/gameCenter. */
public class GameCenterPresenter extends BasePresenter<GameCenterActivity> {

  public void loadData() {
    HomeLoader.getInstance()
        .loadGameCenterTab()
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<GameCenterTab>(getV(), true) {
          @Override public void onSuccess(GameCenterTab data) {
            getV().bindTabs(data);
          }
        });
  }
}
