/*
 * Binds GameDetailActivity's view fields to views found by id under a root view, and clears them
 * again. The one-argument constructor uses the window's decor view as that root and hands off to
 * the two-argument constructor. That constructor lets the base binding bind its own fields first,
 * then looks up each id and casts it to the field's type. unbind nulls the same fields before
 * handing off to the base unbind, and it may run only once per binding.
 */
package com.market.bee.page.gamedetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.ClassicsHeader2;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.MarqueeTextView;
import com.market.bee.widget.header_viewpager.HeaderViewPager;
import com.market.bee.widget.tablayout.BeeTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public class GameDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null marks the binding as cleared, which is what makes
   * a second unbind throw.
   */
  private GameDetailActivity activity;

  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity activity) {
    // The decor view is the top of the activity's window, so ids anywhere in the content layout
    // resolve from it. This must run after the content view is set, or every required lookup below
    // fails.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    GameDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so a repeated call stops at the check above instead of
    // running the teardown twice.
    this.activity = null;

    activity.mTabLayout = null;
    activity.mTabLayoutBg = null;
    activity.mViewPager = null;
    activity.scrollableLayout = null;
    activity.refreshLayout = null;
    activity.statusBarFix = null;
    activity.titleBar_title = null;
    activity.titleBar_Bg = null;
    activity.titleBar = null;
    activity.classics = null;
    activity.header = null;
    activity.back = null;
    activity.pagerHeader = null;
    activity.rootLayout = null;
    activity.imgCoverBg = null;
    activity.viewCoverBg = null;
    activity.imgGameIcon = null;
    activity.tvGameName = null;
    activity.tvGameInfo = null;
    activity.recycleViewGameTag = null;
    activity.commentGameLayout = null;
    activity.likeGameLayout = null;
    activity.gameLikeImage = null;
    activity.shareImg = null;
    activity.layoutCouponText = null;
    activity.tvCoupon = null;
    activity.downloadProgressButton = null;

    // The base fields are released last, the reverse of the constructor, which binds the base
    // fields first.
    super.unbind();
  }

  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity activity, View source) {
    // The base binding resolves its own fields from the same source before this class fills in the
    // activity's fields.
    super(activity, source);

    this.activity = activity;

    // Each lookup throws, naming the quoted field, when the id is not under source or the view
    // found is not of the given class. A layout that lacks any of these ids therefore fails while
    // binding, not when the field is first used.
    activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", BeeTabLayout.class);
    activity.mTabLayoutBg = Utils.findRequiredViewAsType(source, R.id.tab_layout_ll, "field 'mTabLayoutBg'", LinearLayout.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    activity.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // statusBarFix, titleBar_Bg, titleBar and viewCoverBg use the untyped lookup, so they need
    // only exist and are kept as plain View.
    activity.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    activity.titleBar_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar_title'", TextView.class);
    activity.titleBar_Bg = Utils.findRequiredView(source, R.id.bg, "field 'titleBar_Bg'");
    activity.titleBar = Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    activity.classics = Utils.findRequiredViewAsType(source, R.id.classics, "field 'classics'", ClassicsHeader2.class);
    activity.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TwoLevelHeader.class);
    activity.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    activity.pagerHeader = Utils.findRequiredViewAsType(source, R.id.pagerHeader, "field 'pagerHeader'", FrameLayout.class);
    activity.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    activity.imgCoverBg = Utils.findRequiredViewAsType(source, R.id.img_cover_bg, "field 'imgCoverBg'", ImageView.class);
    activity.viewCoverBg = Utils.findRequiredView(source, R.id.view_cover_bg, "field 'viewCoverBg'");
    activity.imgGameIcon = Utils.findRequiredViewAsType(source, R.id.img_game_icon, "field 'imgGameIcon'", RoundedImageView.class);
    activity.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", MarqueeTextView.class);
    activity.tvGameInfo = Utils.findRequiredViewAsType(source, R.id.tv_game_info, "field 'tvGameInfo'", TextView.class);
    activity.recycleViewGameTag = Utils.findRequiredViewAsType(source, R.id.recycle_view_game_tag, "field 'recycleViewGameTag'", RecyclerView.class);
    activity.commentGameLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_game, "field 'commentGameLayout'", LinearLayout.class);
    activity.likeGameLayout = Utils.findRequiredViewAsType(source, R.id.ll_like_game, "field 'likeGameLayout'", LinearLayout.class);
    activity.gameLikeImage = Utils.findRequiredViewAsType(source, R.id.img_game_like, "field 'gameLikeImage'", ImageView.class);
    activity.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    activity.layoutCouponText = Utils.findRequiredViewAsType(source, R.id.layout_coupon_text, "field 'layoutCouponText'", LinearLayout.class);
    activity.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_text, "field 'tvCoupon'", TextView.class);
    activity.downloadProgressButton = Utils.findRequiredViewAsType(source, R.id.db_download_btn_game_detail, "field 'downloadProgressButton'", DownloadProgressButton.class);
  }
}
