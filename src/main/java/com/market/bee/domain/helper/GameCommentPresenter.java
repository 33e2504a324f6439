/*
 * Drives the reply screen of one comment: loadComments pages through its replies with
 * HomeLoader.loadReplyComments, and sendComment posts a reply through the same commentGame call
 * the game detail presenter uses. Both chains are bound to the activity's lifecycle.
 */
package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.ReplyComment;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamedetail.GameCommentActivity;

/** GameCommentActivity's presenter: a comment's replies and replying to it. */
public class GameCommentPresenter extends BasePresenter<GameCommentActivity> {

  public void loadComments(int commentId, int page, int perpage) {
    // doFinally calls onRepliesRequestEnded after success, error or disposal, so the screen can
    // stop its loading indicators either way.
    HomeLoader.getInstance().loadReplyComments(commentId, page, perpage)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .doFinally(getV()::onRepliesRequestEnded)
        .subscribe(new ApiSubscriber<ReplyComment>(getV(), true) {
          @Override public void onSuccess(ReplyComment data) {
            getV().showReplies(data);
          }
        });
  }

  public void sendComment(String gameId, String content, String commentId, String userIds, String images) {
    HomeLoader.getInstance().commentGame(gameId, content, commentId, userIds, images)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<Object>(getV(), true) {
          @Override public void onSuccess(Object o) {
            getV().onCommentSent();
          }

          @Override public void onError(Throwable e) {
            // After the base error handling, the send button is enabled again so the user can
            // retry.
            super.onError(e);
            getV().enableSendButton();
          }
        });
  }
}
