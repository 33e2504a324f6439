/*
 * Connects a ResetPasswordFragment to its layout. Three fields are looked up by id, and the submit
 * button plus both eye icons get debouncing click listeners that call target.onClick with the
 * clicked view. The eye icons have no field on the target, so all three clickable views are stored
 * here for unbind. unbind clears the target's fields first and then each listener, and it may run
 * only once.
 */
package com.market.bee.page.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
    /**
     * A null value means unbind has already run, and a second call throws.
     */
    private ResetPasswordFragment target;

    private View viewSubmit;

    private View viewOldPasswordEye;

    private View viewNewPasswordEye;

    @UiThread
    public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException that names the quoted field if the id is
        // missing or the view has the wrong type.
        target.mETOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_pw_password_reset, "field 'mETOldPassword'", EditText.class);
        target.mETNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_pw_password_reset, "field 'mETNewPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_password_reset, "field 'mTVSubmit' and method 'onClick'");
        target.mTVSubmit = Utils.castView(view, R.id.tv_confirm_password_reset, "field 'mTVSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound for the click only, so the description names just the method and nothing is
        // written into the target.
        view = Utils.findRequiredView(source, R.id.iv_old_pw_eye_password_reset, "method 'onClick'");
        viewOldPasswordEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_new_pw_eye_password_reset, "method 'onClick'");
        viewNewPasswordEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mETOldPassword = null;
        target.mETNewPassword = null;
        target.mTVSubmit = null;

        // Removing the listeners releases the anonymous classes that hold the fragment.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewOldPasswordEye.setOnClickListener(null);
        viewOldPasswordEye = null;
        viewNewPasswordEye.setOnClickListener(null);
        viewNewPasswordEye = null;
    }
}
