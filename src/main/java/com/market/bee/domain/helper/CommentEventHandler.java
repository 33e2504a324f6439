/*
 * Sends the game detail screen's requests through HomeLoader and routes each result back to
 * GameDetail2Activity, with every chain bound to the activity's lifecycle. A failed game info load
 * closes the screen, a like on the game or on a comment reloads the whole page, and a comment list
 * request signals the activity when it ends, whether it succeeded or not.
 */
package com.market.bee.domain.helper;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamedetail.GameDetail2Activity;

/** GameDetail2Activity's presenter, also handed to its adapters: game info, comments, likes. */
public class CommentEventHandler extends BasePresenter<GameDetail2Activity> {

  public void loadGameInfo(int gameId) {
    HomeLoader.getInstance().loadGameInfo(gameId)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<GameInfo>(getV(), true) {
          @Override public void onSuccess(GameInfo data) {
            getV().showGameInfo(data);
          }

          // A failure here leaves no game to show, so once the base class has handled the error
          // the activity is closed.
          @Override public void onError(Throwable e) {
            super.onError(e);
            getV().closeActivity();
          }
        });
  }

  public void loadComments(int type, int gameId, int page, int perpage, int sort) {
    // doFinally runs onCommentsRequestEnded after success, error or cancellation, so the refresh
    // and load-more indicators stop in every case.
    HomeLoader.getInstance().loadGameComments(type, gameId, page, perpage, sort)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .doFinally(getV()::onCommentsRequestEnded)
        .subscribe(new ApiSubscriber<GameComment>(getV(), true) {
          @Override public void onSuccess(GameComment data) {
            getV().showComments(data);
          }
        });
  }

  /** The header's sort toggle: reloads from page 1 with the adapter's new sort. */
  public void requestComments(int type, int gameId, int page, int perpage, int sort) {
    getV().onRefresh();
  }

  public void likeGame(String gameId, int status) {
    HomeLoader.getInstance().likeGame(gameId, status)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<Object>(getV(), true) {
          @Override public void onSuccess(Object o) {
            // A successful like triggers a full reload, so the like state and count come from the
            // server rather than being changed locally.
            getV().reloadData();
          }
        });
  }

  public void likeComment(String commentId, int type) {
    HomeLoader.getInstance().zanGameComment(commentId, type)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<Object>(getV(), true) {
          @Override public void onSuccess(Object o) {
            // Same as a game like: the page reloads instead of updating the single comment in
            // place.
            getV().reloadData();
          }
        });
  }

  public void sendComment(String gameId, String content, String commentId, String userIds, String images) {
    HomeLoader.getInstance().commentGame(gameId, content, commentId, userIds, images)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<Object>(getV(), true) {
          @Override public void onSuccess(Object o) {
            getV().onCommentSuccess();
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            getV().enableLikeClick();
          }
        });
  }

  public boolean canComment(Activity activity) {
    return checkLogin(activity);
  }
}
