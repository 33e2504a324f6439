/*
 * Binds the short post publish fragment's views and routes their clicks. The constructor looks up
 * each view by id, writes the typed view into the fragment's fields, and attaches debouncing
 * listeners. Each listener forwards to the fragment's onClick, except the content root, which
 * forwards to onAlphaCoverClick. The private View fields hold the clickable views so that unbind
 * can detach their listeners. The constructor runs on the UI thread, and unbind may be called only
 * once after it; a second call throws IllegalStateException.
 */
package com.market.bee.page.publish;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.components.player.BeeFlowPlayer;
import com.market.bee.widget.RichEditor;

public class ShortPostPublishFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that rejects a second unbind.
   */
  private ShortPostPublishFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the other View fields below serve the
   * same purpose for their views.
   */
  private View videoSelectView;

  private View imageSelectView;

  private View cateSwitchView;

  private View remindView;

  private View cateLayoutView;

  private View videoDeleteView;

  private View contentRootView;

  @UiThread
  public ShortPostPublishFragment_ViewBinding(final ShortPostPublishFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, stored in the matching field, then given a
    // listener.
    View view;
    target.mTVCateName = Utils.findRequiredViewAsType(source, R.id.tv_short_post_publish_cate_name, "field 'mTVCateName'", TextView.class);
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_short_post_publish_video_select, "field 'mIVVideoSelect' and method 'onClick'");
    target.mIVVideoSelect = Utils.castView(view, R.id.iv_short_post_publish_video_select, "field 'mIVVideoSelect'", ImageView.class);
    videoSelectView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_short_post_publish_pic_select, "field 'mIVImgSelect' and method 'onClick'");
    target.mIVImgSelect = Utils.castView(view, R.id.iv_short_post_publish_pic_select, "field 'mIVImgSelect'", ImageView.class);
    imageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_short_post_publish_cate_switch, "field 'mIVCateTypeSwitch' and method 'onClick'");
    target.mIVCateTypeSwitch = Utils.castView(view, R.id.iv_short_post_publish_cate_switch, "field 'mIVCateTypeSwitch'", ImageView.class);
    cateSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRETContent = Utils.findRequiredViewAsType(source, R.id.ret_short_post_publish_content, "field 'mRETContent'", RichEditor.class);
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_iv_short_post_publish, "field 'mViewSwitcher'", ViewSwitcher.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_iv_short_post_publish, "field 'mRecyclerView'", RecyclerView.class);
    target.mFLVideo = Utils.findRequiredViewAsType(source, R.id.fl_short_post_publish_video, "field 'mFLVideo'", FrameLayout.class);
    target.mBeeFlowPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'mBeeFlowPlayer'", BeeFlowPlayer.class);
    // This view is bound to a method only and has no fragment field, so onClick must tell it apart
    // by the view it is passed.
    view = Utils.findRequiredView(source, R.id.iv_short_post_publish_remind, "method 'onClick'");
    remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_short_post_publish_cate, "method 'onClick'");
    cateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_short_post_publish_video_delete, "method 'onClick'");
    videoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on the content root go to onAlphaCoverClick rather than the shared onClick handler.
    view = Utils.findRequiredView(source, R.id.ly_short_post_publish_content_root, "method 'onAlphaCoverClick'");
    contentRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlphaCoverClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // fragment.
    ShortPostPublishFragment target = this.target;
    // Fails fast on a second unbind instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields leaves it holding no views after unbind.
    target.mTVCateName = null;
    target.mIVVideoSelect = null;
    target.mIVImgSelect = null;
    target.mIVCateTypeSwitch = null;
    target.mRETContent = null;
    target.mViewSwitcher = null;
    target.mRecyclerView = null;
    target.mFLVideo = null;
    target.mBeeFlowPlayer = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer point back to the fragment.
    videoSelectView.setOnClickListener(null);
    videoSelectView = null;
    imageSelectView.setOnClickListener(null);
    imageSelectView = null;
    cateSwitchView.setOnClickListener(null);
    cateSwitchView = null;
    remindView.setOnClickListener(null);
    remindView = null;
    cateLayoutView.setOnClickListener(null);
    cateLayoutView = null;
    videoDeleteView.setOnClickListener(null);
    videoDeleteView = null;
    contentRootView.setOnClickListener(null);
    contentRootView = null;
  }
}
