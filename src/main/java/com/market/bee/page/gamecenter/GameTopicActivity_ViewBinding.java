/*
 * Binds GameTopicActivity's annotated fields to views found by id under a root view, sends clicks
 * on the publish frame to onPublishClick, and undoes all of this in unbind. super(target, source)
 * runs first in the constructor, and super.unbind() runs last in unbind, after this class has
 * cleared its own fields and listener.
 */
package com.market.bee.page.gamecenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.DownloadProgressButton;

public class GameTopicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameTopicActivity target;

  private View publishView;

  @UiThread
  public GameTopicActivity_ViewBinding(GameTopicActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameTopicActivity_ViewBinding(final GameTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when the id is missing or the view has the wrong type, and the
    // message names the field it was for.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.imgGameCover = Utils.findRequiredViewAsType(source, R.id.img_game_cover, "field 'imgGameCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGameLike = Utils.findRequiredViewAsType(source, R.id.tv_game_like, "field 'tvGameLike'", TextView.class);
    target.tvGameComment = Utils.findRequiredViewAsType(source, R.id.tv_game_comment, "field 'tvGameComment'", TextView.class);
    target.mDownloadButton = Utils.findRequiredViewAsType(source, R.id.dlbtb_game_choice_item_progress, "field 'mDownloadButton'", DownloadProgressButton.class);
    target.tabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'tabLine'");
    target.gameCoverLayout = Utils.findRequiredViewAsType(source, R.id.game_cover_ll, "field 'gameCoverLayout'", LinearLayout.class);
    // The view is found once as a plain View, so the same object is cast into mFlPublish and also
    // gets the click listener; the message names both uses.
    View view = Utils.findRequiredView(source, R.id.fl_game_topic_publish, "field 'mFlPublish' and method 'onPublishClick'");
    target.mFlPublish = Utils.castView(view, R.id.fl_game_topic_publish, "field 'mFlPublish'", FrameLayout.class);
    // Kept so unbind can detach the listener after the target's field has been nulled.
    publishView = view;
    // ButterKnife's debouncing listener ignores a click that follows the previous one too closely,
    // so a double tap opens the publish screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
  }

  @Override
  public void unbind() {
    GameTopicActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbarLayout = null;
    target.mTabLayout = null;
    target.appBarLayout = null;
    target.mViewPager = null;
    target.NestedScrollView = null;
    target.tvTitleMsg = null;
    target.imgCover = null;
    target.imgGameCover = null;
    target.tvTitle = null;
    target.tvGameLike = null;
    target.tvGameComment = null;
    target.mDownloadButton = null;
    target.tabLine = null;
    target.gameCoverLayout = null;
    target.mFlPublish = null;

    // The anonymous listener captures target, so removing it stops the publish view from keeping
    // the activity reachable.
    publishView.setOnClickListener(null);
    publishView = null;

    super.unbind();
  }
}
