/*
 * Connects GoodsPayConfirmDialog to its layout. The constructor looks up the three display views
 * into the dialog's fields and attaches click listeners to five buttons, each forwarding to
 * onViewClick; unbind reverses all of it. The clickable views are kept only so that unbind can
 * detach their listeners. Every lookup is required, so a layout lacking one of these ids fails at
 * binding time rather than on the first click.
 */
package com.market.bee.widget.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;

public class GoodsPayConfirmDialog_ViewBinding implements Unbinder {
  private GoodsPayConfirmDialog target;

  private View viewRecharge;

  private View viewConfirm;

  private View viewClose;

  private View viewCancelNotEnough;

  private View viewRechargeNotEnough;

  @UiThread
  public GoodsPayConfirmDialog_ViewBinding(GoodsPayConfirmDialog target) {
    // With no explicit source, the whole window decor view is searched; ButterKnife.bind(this,
    // contentView) in the dialog uses the two-argument constructor instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsPayConfirmDialog_ViewBinding(final GoodsPayConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.mTVMoneyToPay = Utils.findRequiredViewAsType(source, R.id.ctv_money_order_goods_buy_confirm, "field 'mTVMoneyToPay'", TextView.class);
    target.mTVMoneyAvailable = Utils.findRequiredViewAsType(source, R.id.ctv_money_available_goods_buy_confirm, "field 'mTVMoneyAvailable'", TextView.class);
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_goods_buy_confirm, "field 'mViewSwitcher'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.ctv_recharge_goods_buy_confirm, "method 'onViewClick'");
    viewRecharge = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap yields one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_goods_buy_confirm, "method 'onViewClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_close_goods_buy_confirm, "method 'onViewClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_money_not_enough_goods_buy_confirm, "method 'onViewClick'");
    viewCancelNotEnough = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_money_not_enough_goods_buy_confirm, "method 'onViewClick'");
    viewRechargeNotEnough = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPayConfirmDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVMoneyToPay = null;
    target.mTVMoneyAvailable = null;
    target.mViewSwitcher = null;

    // Detaching the listeners removes the views' references back to the dialog held by the
    // anonymous listeners.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCancelNotEnough.setOnClickListener(null);
    viewCancelNotEnough = null;
    viewRechargeNotEnough.setOnClickListener(null);
    viewRechargeNotEnough = null;
  }
}
