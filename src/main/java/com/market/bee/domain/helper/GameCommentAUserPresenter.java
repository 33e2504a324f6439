/*
 * Runs one search per call through UserInfoLoader and passes the matching users to showUsers; the
 * chain is bound to the activity's lifecycle, so it is disposed when the activity ends, and
 * failures fall to ApiSubscriber's own handling.
 */
package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.gamedetail.GameCommentAUserActivity;

import java.util.List;

/** GameCommentAUserActivity's presenter: user search by name (type 2) or number (type 1). */
public class GameCommentAUserPresenter extends BasePresenter<GameCommentAUserActivity> {

  public void searchUsers(int type, String content) {
    UserInfoLoader.getInstance().searchUsers(type, content)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<List<UserInfoBean>>(getV(), true) {
          @Override public void onSuccess(List<UserInfoBean> users) {
            getV().showUsers(users);
          }
        });
  }
}
