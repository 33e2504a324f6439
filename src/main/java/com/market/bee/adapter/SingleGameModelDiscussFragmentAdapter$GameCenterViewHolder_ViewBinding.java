/*
 * Binds the ten view fields of a SingleGameModelDiscussFragmentAdapter holder to views found by
 * id, and releases them on unbind. The fields are the avatar, cover, name, title, date, the like
 * and comment counts and icons, and the like area.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class SingleGameModelDiscussFragmentAdapter$GameCenterViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private SingleGameModelDiscussFragmentAdapter.GameCenterViewHolder target;

  @UiThread
  public SingleGameModelDiscussFragmentAdapter$GameCenterViewHolder_ViewBinding(
      SingleGameModelDiscussFragmentAdapter.GameCenterViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the source view or
    // the view is not of the given class.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.zanLayout = Utils.findRequiredViewAsType(source, R.id.zan_layout, "field 'zanLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleGameModelDiscussFragmentAdapter.GameCenterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder let go of its item views once unbinding is done.
    target.imgHead = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvZan = null;
    target.tvComment = null;
    target.imgZan = null;
    target.imgComment = null;
    target.zanLayout = null;
  }
}
