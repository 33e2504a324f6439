/*
 * Each method starts one HomeLoader request or upload, applies requestVoid and the view's
 * lifecycle binding, and reports the result to GameDetailActivity through getV(). Overridden
 * onError methods call ApiSubscriber's own onError first. A failed game-info load then closes the
 * page, and a failed comment closes the comment popup. Image and video uploads share one path and
 * differ only in the type number handed back to the view.
 */
package com.market.bee.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamedetail.GameDetailActivity;

/** GameDetailActivity's presenter: game info, comments, comment likes, share report, comment images. */
public class GameDetailPresenter extends BasePresenter<GameDetailActivity> {

  public void loadGameInfo(int gameId) {
    HomeLoader.getInstance().loadGameInfo(gameId)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<GameInfo>(getV(), true) {
          @Override public void onSuccess(GameInfo data) {
            getV().showGameInfo(data);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            // Without the game info the page has nothing to show, so it closes after the default
            // error handling.
            getV().closeActivity();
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
            getV().dismissCommentPopup();
          }
        });
  }

  public void clickZan(String commentId, int type) {
    HomeLoader.getInstance().zanGameComment(commentId, type)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<Object>(getV(), true) {
          @Override public void onSuccess(Object o) {
            // The raw response object is passed on to the view without being read here.
            getV().onRefresh(o);
          }
        });
  }

  public void reportUserAction(int type, int gameId) {
    HomeLoader.getInstance().shareGame(type, gameId)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<Object>(getV(), false) {
          // Success needs no action: the report changes nothing on screen.
          @Override public void onSuccess(Object o) {
          }
        });
  }

  public void uploadImage(String path) {
    // uploadImage passes type 1 and uploadVideo passes type 2, and the view receives that type
    // together with the URL.
    upload(path, 1);
  }

  public void uploadVideo(String path) {
    upload(path, 2);
  }

  private void upload(String path, int type) {
    // The callback forwards the resulting URL to the view, together with the type.
    uploadToQiniu(path, true, getV().bindToLifecycle(), url -> getV().onImageUploaded(url, type));
  }
}
