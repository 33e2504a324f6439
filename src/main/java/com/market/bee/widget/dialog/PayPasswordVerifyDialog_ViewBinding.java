/*
 * Connects PayPasswordVerifyDialog to its layout. It stores the grid password view and the confirm
 * TextView in the dialog's fields and routes clicks on four views, including the outer layout, to
 * the dialog's onViewClick. unbind clears the fields, detaches every listener, and throws if
 * called again.
 */
package com.market.bee.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.market.bee.R;

public class PayPasswordVerifyDialog_ViewBinding implements Unbinder {
  private PayPasswordVerifyDialog target;

  private View viewConfirm;

  private View viewForget;

  private View viewClose;

  private View viewLayout;

  @UiThread
  public PayPasswordVerifyDialog_ViewBinding(PayPasswordVerifyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordVerifyDialog_ViewBinding(final PayPasswordVerifyDialog target, View source) {
    this.target = target;

    View view;
    target.mGPVCode = Utils.findRequiredViewAsType(source, R.id.gpv_code_pay_pwd_verify, "field 'mGPVCode'", GridPasswordView.class);
    // The confirm view is looked up once and used twice, as a field and as a click source;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay_pwd_verify, "field 'mTVConfirm' and method 'onViewClick'");
    target.mTVConfirm = Utils.castView(view, R.id.tv_confirm_pay_pwd_verify, "field 'mTVConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pay_pwd_verify, "method 'onViewClick'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_close_pay_pwd_verify, "method 'onViewClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The outer layout takes clicks too, so taps on it reach the same onViewClick switch as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.ly_pay_pwd_verify, "method 'onViewClick'");
    viewLayout = view;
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
    PayPasswordVerifyDialog target = this.target;
    // target is nulled right after this check, so any later call always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGPVCode = null;
    target.mTVConfirm = null;

    // Only these four stored views had listeners set, so exactly they are detached.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLayout.setOnClickListener(null);
    viewLayout = null;
  }
}
