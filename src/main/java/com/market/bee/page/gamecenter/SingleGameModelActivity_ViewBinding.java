/*
 * Assigns SingleGameModelActivity's view fields by looking up each layout id in a source view,
 * after the base binding has bound the inherited fields. unbind sets all of them back to null. A
 * view that is missing, or of the wrong class, stops binding with an exception that names the
 * field.
 */
package com.market.bee.page.gamecenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.header_viewpager.HeaderViewPager;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.tablayout.BeeTabLayout;

public class SingleGameModelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SingleGameModelActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must be set before
   * this runs.
   */
  @UiThread
  public SingleGameModelActivity_ViewBinding(SingleGameModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleGameModelActivity_ViewBinding(SingleGameModelActivity target, View source) {
    // The base class binds first, so its fields are ready before this class's own lookups.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the stated class,
    // and the quoted field name appears in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", BeeTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    // Fields typed as plain View need no class check, so findRequiredView is used instead.
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleBar_Bg = Utils.findRequiredView(source, R.id.bg, "field 'titleBar_Bg'");
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.titleBar = Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.mFlPublish = Utils.findRequiredViewAsType(source, R.id.fl_game_topic_publish, "field 'mFlPublish'", FrameLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgGameCover = Utils.findRequiredViewAsType(source, R.id.img_game_cover, "field 'imgGameCover'", RoundedImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvSecTitle = Utils.findRequiredViewAsType(source, R.id.tv_sec_title, "field 'tvSecTitle'", TextView.class);
    target.recycleViewTag = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleViewTag'", FRecyclerView.class);
    target.downloadProgressButton = Utils.findRequiredViewAsType(source, R.id.db_download_btn_single_game, "field 'downloadProgressButton'", DownloadProgressButton.class);
  }

  @Override
  public void unbind() {
    SingleGameModelActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.scrollableLayout = null;
    target.statusBarFix = null;
    target.titleBar_Bg = null;
    target.back = null;
    target.tvTitle = null;
    target.rootLayout = null;
    target.titleBar = null;
    target.mFlPublish = null;
    target.imgCover = null;
    target.imgGameCover = null;
    target.tvGameName = null;
    target.tvSecTitle = null;
    target.recycleViewTag = null;
    target.downloadProgressButton = null;

    // The base class clears its own fields last.
    super.unbind();
  }
}
