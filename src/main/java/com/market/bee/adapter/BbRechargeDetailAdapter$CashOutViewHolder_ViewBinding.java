/*
 * Binds the title, amount, balance and time text views of a balance-detail row to its holder's
 * fields, and nulls them on unbind. A missing or mistyped view makes findRequiredViewAsType throw
 * during binding.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class BbRechargeDetailAdapter$CashOutViewHolder_ViewBinding implements Unbinder {
  private BbRechargeDetailAdapter.CashOutViewHolder target;

  @UiThread public BbRechargeDetailAdapter$CashOutViewHolder_ViewBinding(BbRechargeDetailAdapter.CashOutViewHolder target,
      View source) {
    this.target = target;

    // Each lookup carries the field name, so a failure message points at the holder field that
    // could not be bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override @CallSuper
  public void unbind() {
    BbRechargeDetailAdapter.CashOutViewHolder target = this.target;
    // Calling unbind twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCash = null;
    target.tvBalance = null;
    target.tvTime = null;
  }
}
