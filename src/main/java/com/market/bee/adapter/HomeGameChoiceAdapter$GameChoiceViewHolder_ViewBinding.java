/*
 * Connects a HomeGameChoiceAdapter.GameChoiceViewHolder to the views of its inflated row. The
 * constructor looks up eight views in the source view by resource id and assigns them to the
 * holder's fields, and unbind clears those fields again. The holder's ButterKnife.bind call in its
 * constructor reaches this class, so every field the holder reads in bind and onMessage is set
 * before it is used.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class HomeGameChoiceAdapter$GameChoiceViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private HomeGameChoiceAdapter.GameChoiceViewHolder target;

  @UiThread
  public HomeGameChoiceAdapter$GameChoiceViewHolder_ViewBinding(HomeGameChoiceAdapter.GameChoiceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks the id or the view has
    // another class, so a layout mismatch shows up when the holder is built rather than on first
    // use.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.imgGameCover = Utils.findRequiredViewAsType(source, R.id.img_game_cover, "field 'imgGameCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSecTitle = Utils.findRequiredViewAsType(source, R.id.tv_sec_title, "field 'tvSecTitle'", TextView.class);
    target.mDownloadProgressButton = Utils.findRequiredViewAsType(source, R.id.dlbtb_game_choice_item_progress, "field 'mDownloadProgressButton'", DownloadProgressButton.class);
    target.recycleViewTag = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleViewTag'", FRecyclerView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGameChoiceAdapter.GameChoiceViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgGameCover = null;
    target.tvTitle = null;
    target.tvSecTitle = null;
    target.mDownloadProgressButton = null;
    target.recycleViewTag = null;
    target.layoutCoupon = null;
    target.tvCoupon = null;
  }
}
