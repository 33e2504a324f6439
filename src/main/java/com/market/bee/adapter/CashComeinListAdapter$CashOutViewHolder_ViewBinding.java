/*
 * Binds the title, amount, time and status text views of an incoming-payment row to its holder's
 * fields, and clears them on unbind. findRequiredViewAsType throws if the layout lacks any of
 * these ids or types.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class CashComeinListAdapter$CashOutViewHolder_ViewBinding implements Unbinder {
  private CashComeinListAdapter.CashOutViewHolder target;

  @UiThread public CashComeinListAdapter$CashOutViewHolder_ViewBinding(CashComeinListAdapter.CashOutViewHolder target,
      View source) {
    this.target = target;

    // The ids come from item_cash_out, the layout the adapter inflates for this holder.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatue'", TextView.class);
  }

  @Override @CallSuper
  public void unbind() {
    CashComeinListAdapter.CashOutViewHolder target = this.target;
    // A second unbind throws, because the target was dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCash = null;
    target.tvTime = null;
    target.tvStatue = null;
  }
}
