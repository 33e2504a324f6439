/*
 * Looks up the two views of a recharge tag row by id, casts them into the holder's fields, and
 * nulls them again on unbind. A second unbind throws, because the first one drops the target
 * reference.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class BbRechargeTagAdapter$GameTopicViewHolder_ViewBinding implements Unbinder {
  private BbRechargeTagAdapter.GameTopicViewHolder target;

  @UiThread
  public BbRechargeTagAdapter$GameTopicViewHolder_ViewBinding(
      BbRechargeTagAdapter.GameTopicViewHolder target, View source) {
    this.target = target;

    target.llBb = Utils.findRequiredViewAsType(source, R.id.ll_bb, "field 'llBb'", LinearLayout.class);
    target.tvBb = Utils.findRequiredViewAsType(source, R.id.tv_bb, "field 'tvBb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbRechargeTagAdapter.GameTopicViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropped first, so a repeated unbind hits the null check above.
    this.target = null;

    target.llBb = null;
    target.tvBb = null;
  }
}
