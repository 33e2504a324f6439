/*
 * Binds a LoginFragment's views from a root view, routes their clicks back to it, and undoes both
 * on unbind. The constructor looks up nine target fields by id. It attaches a debouncing click
 * listener to six views, and each listener forwards the clicked view to target.onEntranceClick, so
 * that one method receives every click. The six clickable views are also kept in private fields
 * here, because three of them have no field on the target and unbind needs every one to clear its
 * listener. The constructor must run on the UI thread once the layout exists, and unbind works
 * only once.
 */
package com.market.bee.page.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind; a null here marks the bindings as already
     * cleared.
     */
    private LoginFragment target;

    private View viewPasswordEye;

    private View viewFastRegister;

    private View viewFastLogin;

    private View viewSwitchAccount;

    private View viewConfirm;

    private View viewForgotPassword;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, which is found as a plain View, cast into a target field
        // when it has one, stored, and then given its listener.
        View view;
        // findRequiredViewAsType throws an IllegalStateException that names the quoted field if
        // the id is absent from source or the view has another type, so a layout change fails here
        // rather than as a later null.
        target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_login, "field 'mViewSwitcher'", ViewSwitcher.class);
        target.mETAccount = Utils.findRequiredViewAsType(source, R.id.et_account_login, "field 'mETAccount'", EditText.class);
        target.mETPassword = Utils.findRequiredViewAsType(source, R.id.et_password_login, "field 'mETPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_password_eye_login, "field 'mIVPWEye' and method 'onEntranceClick'");
        target.mIVPWEye = Utils.castView(view, R.id.iv_password_eye_login, "field 'mIVPWEye'", ImageView.class);
        viewPasswordEye = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onEntranceClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEntranceClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_login, "field 'mTVLogin' and method 'onEntranceClick'");
        target.mTVLogin = Utils.castView(view, R.id.tv_confirm_login, "field 'mTVLogin'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEntranceClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fast_register_login, "field 'mBtnFastRegister' and method 'onEntranceClick'");
        target.mBtnFastRegister = Utils.castView(view, R.id.btn_fast_register_login, "field 'mBtnFastRegister'", Button.class);
        viewFastRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEntranceClick(v);
            }
        });
        target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_fast_login, "field 'mIVAvatar'", ImageView.class);
        target.mTVId = Utils.findRequiredViewAsType(source, R.id.tv_id_fast_login, "field 'mTVId'", TextView.class);
        target.mTVNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname_fast_login, "field 'mTVNickname'", TextView.class);
        // These three views are bound only for their clicks, so the description names the method
        // alone and no target field is written.
        view = Utils.findRequiredView(source, R.id.tv_forgot_psw_login, "method 'onEntranceClick'");
        viewForgotPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEntranceClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fast_login, "method 'onEntranceClick'");
        viewFastLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEntranceClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_switch_account_fast_login, "method 'onEntranceClick'");
        viewSwitchAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEntranceClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields below, so a second unbind call fails at the null check instead
        // of touching the views again.
        this.target = null;

        target.mViewSwitcher = null;
        target.mETAccount = null;
        target.mETPassword = null;
        target.mIVPWEye = null;
        target.mTVLogin = null;
        target.mBtnFastRegister = null;
        target.mIVAvatar = null;
        target.mTVId = null;
        target.mTVNickname = null;

        // Each listener is removed before its field is dropped; otherwise the views would keep
        // anonymous listeners that hold the fragment.
        viewPasswordEye.setOnClickListener(null);
        viewPasswordEye = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewFastRegister.setOnClickListener(null);
        viewFastRegister = null;
        viewForgotPassword.setOnClickListener(null);
        viewForgotPassword = null;
        viewFastLogin.setOnClickListener(null);
        viewFastLogin = null;
        viewSwitchAccount.setOnClickListener(null);
        viewSwitchAccount = null;
    }
}
