/*
 * Binds the nine views of a withdrawal row to the holder's fields and nulls them all on unbind.
 * They are the main title, amount, time, status and reason, plus the service-charge block with its
 * own amount, time and status.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class CashOutListAdapter$CashOutViewHolder_ViewBinding implements Unbinder {
  private CashOutListAdapter.CashOutViewHolder target;

  @UiThread public CashOutListAdapter$CashOutViewHolder_ViewBinding(CashOutListAdapter.CashOutViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatue'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // The service-charge container is bound as a LinearLayout, so the adapter can show or hide the
    // whole block with one visibility change.
    target.serviceChargeLayout = Utils.findRequiredViewAsType(source, R.id.service_charge_layout, "field 'serviceChargeLayout'", LinearLayout.class);
    target.tvServerCharge = Utils.findRequiredViewAsType(source, R.id.tv_server_charge, "field 'tvServerCharge'", TextView.class);
    target.tvServerTime = Utils.findRequiredViewAsType(source, R.id.tv_server_time, "field 'tvServerTime'", TextView.class);
    target.tvServerStatue = Utils.findRequiredViewAsType(source, R.id.tv_server_statue, "field 'tvServerStatue'", TextView.class);
  }

  @Override @CallSuper
  public void unbind() {
    CashOutListAdapter.CashOutViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected even while the holder object itself stays
    // referenced.
    target.tvTitle = null;
    target.tvCash = null;
    target.tvTime = null;
    target.tvStatue = null;
    target.tvReason = null;
    target.serviceChargeLayout = null;
    target.tvServerCharge = null;
    target.tvServerTime = null;
    target.tvServerStatue = null;
  }
}
