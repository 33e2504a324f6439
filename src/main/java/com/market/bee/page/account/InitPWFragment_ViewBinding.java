/*
 * Connects InitPWFragment to its inflated layout. It stores three text inputs and three clickable
 * views in the fragment's fields. Clicks on the auth-code text, the password-eye icon and the
 * submit text all go to the single method onEntranceClick, which receives the clicked view. unbind
 * clears every field and listener and may run only once.
 */
package com.market.bee.page.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;

public class InitPWFragment_ViewBinding implements Unbinder {
  private InitPWFragment target;

  /**
   * Kept so unbind can remove the listeners from these three views.
   */
  private View viewAuthCode;

  private View viewPasswordEye;

  private View viewSubmit;

  @UiThread
  public InitPWFragment_ViewBinding(final InitPWFragment target, View source) {
    this.target = target;

    View view;
    // The three inputs are bound as fields only, with no click handling; a missing id fails at
    // bind time with the quoted field name in the error.
    target.mETPhone = Utils.findRequiredViewAsType(source, R.id.et_account_register, "field 'mETPhone'", EditText.class);
    target.mETAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code_register, "field 'mETAuthCode'", EditText.class);
    target.mETPassword = Utils.findRequiredViewAsType(source, R.id.et_password_register, "field 'mETPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_auth_code_register, "field 'mTVAuthCode' and method 'onEntranceClick'");
    target.mTVAuthCode = Utils.castView(view, R.id.tv_auth_code_register, "field 'mTVAuthCode'", TextView.class);
    viewAuthCode = view;
    // The debouncing listener drops clicks that follow too closely, so a rapid double tap does not
    // reach onEntranceClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntranceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_eye_register, "field 'mIVPWEye' and method 'onEntranceClick'");
    target.mIVPWEye = Utils.castView(view, R.id.iv_password_eye_register, "field 'mIVPWEye'", ImageView.class);
    viewPasswordEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntranceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_register, "field 'mTVSubmit' and method 'onEntranceClick'");
    target.mTVSubmit = Utils.castView(view, R.id.tv_confirm_register, "field 'mTVSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntranceClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InitPWFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mETPhone = null;
    target.mETAuthCode = null;
    target.mETPassword = null;
    target.mTVAuthCode = null;
    target.mIVPWEye = null;
    target.mTVSubmit = null;

    // The listeners are removed so the views no longer reach this fragment through their
    // callbacks.
    viewAuthCode.setOnClickListener(null);
    viewAuthCode = null;
    viewPasswordEye.setOnClickListener(null);
    viewPasswordEye = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
