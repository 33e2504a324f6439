/*
 * Connects a HomeHotGameAdapter.GameChoiceViewHolder to its inflated row. The constructor assigns
 * the cover, title, short text, tag list, download button and divider views, each found by id, and
 * unbind sets each back to null. The holder attaches its click listener to mDownloadProgressButton
 * right after its ButterKnife.bind call, so that lookup has to succeed first.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class HomeHotGameAdapter$GameChoiceViewHolder_ViewBinding implements Unbinder {
  private HomeHotGameAdapter.GameChoiceViewHolder target;

  @UiThread
  public HomeHotGameAdapter$GameChoiceViewHolder_ViewBinding(HomeHotGameAdapter.GameChoiceViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is absent or the view has another
    // class, so a layout mismatch surfaces when the holder is created.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSecTitle = Utils.findRequiredViewAsType(source, R.id.tv_sec_title, "field 'tvSecTitle'", TextView.class);
    target.recycleViewTag = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleViewTag'", FRecyclerView.class);
    target.mDownloadProgressButton = Utils.findRequiredViewAsType(source, R.id.db_download_btn_game, "field 'mDownloadProgressButton'", DownloadProgressButton.class);
    // tvLine is taken as a plain View, with no class check.
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotGameAdapter.GameChoiceViewHolder target = this.target;
    // Throws on a repeat call, since the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
    target.tvSecTitle = null;
    target.recycleViewTag = null;
    target.mDownloadProgressButton = null;
    target.tvLine = null;
  }
}
