/*
 * Connects a PayPasswordFragment to its layout. Six fields are looked up by id, and three views
 * (the code button, the password eye and submit) get debouncing click listeners that all call
 * target.onEntranceClick with the clicked view. Those three views are kept here so that unbind can
 * remove their listeners after clearing the target's fields. The constructor runs on the UI
 * thread, and unbind works once and throws on a second call.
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

public class PayPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on it.
     */
    private PayPasswordFragment target;

    private View viewAuthCode;

    private View viewPasswordEye;

    private View viewSubmit;

    @UiThread
    public PayPasswordFragment_ViewBinding(final PayPasswordFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails here with an IllegalStateException that
        // names the quoted field.
        target.mETPhone = Utils.findRequiredViewAsType(source, R.id.et_account_pay_pwd, "field 'mETPhone'", EditText.class);
        target.mETAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code_pay_pwd, "field 'mETAuthCode'", EditText.class);
        target.mETPassword = Utils.findRequiredViewAsType(source, R.id.et_password_pay_pwd, "field 'mETPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_auth_code_pay_pwd, "field 'mTVAuthCode' and method 'onEntranceClick'");
        target.mTVAuthCode = Utils.castView(view, R.id.tv_auth_code_pay_pwd, "field 'mTVAuthCode'", TextView.class);
        viewAuthCode = view;
        // The debouncing listener ignores quick repeat taps, so a double tap on the code button
        // reaches onEntranceClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEntranceClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_eye_pay_pwd, "field 'mIVPWEye' and method 'onEntranceClick'");
        target.mIVPWEye = Utils.castView(view, R.id.iv_password_eye_pay_pwd, "field 'mIVPWEye'", ImageView.class);
        viewPasswordEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEntranceClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_pay_pwd, "field 'mTVSubmit' and method 'onEntranceClick'");
        target.mTVSubmit = Utils.castView(view, R.id.tv_confirm_pay_pwd, "field 'mTVSubmit'", TextView.class);
        viewSubmit = view;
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
        PayPasswordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields, so the check above rejects any later call.
        this.target = null;

        target.mETPhone = null;
        target.mETAuthCode = null;
        target.mETPassword = null;
        target.mTVAuthCode = null;
        target.mIVPWEye = null;
        target.mTVSubmit = null;

        // Listeners are cleared view by view, because the stored views hold the anonymous
        // listeners, which capture the fragment.
        viewAuthCode.setOnClickListener(null);
        viewAuthCode = null;
        viewPasswordEye.setOnClickListener(null);
        viewPasswordEye = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
