/*
 * Loads a game's comments with type, page size and sort order, and sends a like for one comment,
 * both through HomeLoader. Only the comment load reports back to the fragment. It delivers data
 * through onCommentsLoaded and signals the end through onCommentsRequestEnded.
 */
package com.market.bee.presenter.gamedetail;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamedetail.GameDetailCommentFragment;

public class GameDetailCommentPresenter extends
    BasePresenter<GameDetailCommentFragment> {

  public void loadComments(final int type, int gameId, int page, int perpage, int sort) {
    HomeLoader.getInstance()
        .loadGameComments(type, gameId, page, perpage, sort)
        .compose(requestDefault())
        .compose(getV().bindToLifecycle())
        .doFinally(getV()::onCommentsRequestEnded)
        .subscribe(new ApiSubscriber<GameComment>(getV(), true) {
          @Override public void onSuccess(GameComment data) {
            getV().onCommentsLoaded(data);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  /**
   * The request goes through zanGameComment with commentId and type as given.
   */
  public void likeComment(String commentId, int type) {
    HomeLoader.getInstance()
        .zanGameComment(commentId, type)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<Object>(getV(), true) {
          @Override public void onSuccess(Object o) {

          }

          @Override public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }
}
