/*
 * Connects a GameDetail2Activity to its layout. After the base binding runs, each bound field is
 * looked up from the root view, and the like row, comment row and progress button each pass clicks
 * to onViewClicked through a debouncing listener. The three clickable views are also kept here so
 * unbind can detach their listeners after nulling the activity's fields. unbind works once: it
 * clears the target reference first, so a second call throws, then nulls the fields and listeners
 * and finally calls the base unbind.
 */
package com.market.bee.page.gamedetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class GameDetail2Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; that null is the check that makes a repeated unbind fail.
   */
  private GameDetail2Activity target;

  private View likeView;

  private View commentView;

  private View progressView;

  @UiThread
  public GameDetail2Activity_ViewBinding(GameDetail2Activity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDetail2Activity_ViewBinding(final GameDetail2Activity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewNeedOffset = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'mViewNeedOffset'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    View view;
    // The same View is kept as likeView, cast into the field and given the listener; a view of the
    // wrong type at this id makes castView throw with the field named.
    view = Utils.findRequiredView(source, R.id.ll_like_game, "field 'llLikeGame' and method 'onViewClicked'");
    target.llLikeGame = Utils.castView(view, R.id.ll_like_game, "field 'llLikeGame'", LinearLayout.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llDownloadGame = Utils.findRequiredViewAsType(source, R.id.ll_download_game, "field 'llDownloadGame'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_game, "field 'llCommentGame' and method 'onViewClicked'");
    target.llCommentGame = Utils.castView(view, R.id.ll_comment_game, "field 'llCommentGame'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gameLikeImage = Utils.findRequiredViewAsType(source, R.id.img_game_like, "field 'gameLikeImage'", ImageView.class);
    // The download button is both the typed tvProgress field and a click source; onViewClicked
    // passes its clicks to the download click listener.
    view = Utils.findRequiredView(source, R.id.progress, "field 'tvProgress' and method 'onViewClicked'");
    target.tvProgress = Utils.castView(view, R.id.progress, "field 'tvProgress'", DownloadProgressButton.class);
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mFlTitleBarBg = Utils.findRequiredViewAsType(source, R.id.fl_game_detail_title_bar_bg, "field 'mFlTitleBarBg'", FrameLayout.class);
    target.mVStatusBarBg = Utils.findRequiredView(source, R.id.v_game_detail_status_bar_bg, "field 'mVStatusBarBg'");
  }

  @Override
  public void unbind() {
    GameDetail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewNeedOffset = null;
    target.refreshLayout = null;
    target.recycleView = null;
    target.imgBack = null;
    target.llLikeGame = null;
    target.llDownloadGame = null;
    target.llCommentGame = null;
    target.gameLikeImage = null;
    target.tvProgress = null;
    target.mFlTitleBarBg = null;
    target.mVStatusBarBg = null;

    // Removing the listeners stops later clicks from calling onViewClicked on an activity whose
    // view fields are now null.
    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    progressView.setOnClickListener(null);
    progressView = null;

    super.unbind();
  }
}
