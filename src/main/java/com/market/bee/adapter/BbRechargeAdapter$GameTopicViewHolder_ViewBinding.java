/*
 * Binds the cover, title and container views of a recharge-option row to its holder's fields, and
 * clears them again on unbind. findRequiredViewAsType throws when the layout lacks an id or the
 * view has another type.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class BbRechargeAdapter$GameTopicViewHolder_ViewBinding implements Unbinder {
  private BbRechargeAdapter.GameTopicViewHolder target;

  /**
   * Runs from ButterKnife.bind in the holder's constructor, once per holder.
   */
  @UiThread public BbRechargeAdapter$GameTopicViewHolder_ViewBinding(BbRechargeAdapter.GameTopicViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
  }

  @Override @CallSuper
  public void unbind() {
    BbRechargeAdapter.GameTopicViewHolder target = this.target;
    // A second unbind call fails here, because the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
    target.clLayout = null;
  }
}
