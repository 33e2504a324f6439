/*
 * Wires SettingFragment's views. The constructor stores three required views in the fragment's
 * fields and attaches a debounced click listener to seven views, each calling target.onClick and
 * each kept in a private field. unbind reverses this once: it nulls the fragment's fields, removes
 * every listener and drops the kept views. A second call throws, because target is cleared first.
 */
package com.market.bee.page.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.tv.CompatTextView;

public class SettingFragment_ViewBinding implements Unbinder {

    private SettingFragment target;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the id. The description string names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.tv_logout_setting, "field 'mTVLogout' and method 'onClick'");
        // The same view is both the mTVLogout field and a click source, so it is cast into the
        // field and also kept in logoutView.
        target.mTVLogout = Utils.castView(view, R.id.tv_logout_setting, "field 'mTVLogout'", TextView.class);
        logoutView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely, so a fast double tap
        // runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two are fields only, with no click listener.
        target.mCTVCacheClean = Utils.findRequiredViewAsType(source, R.id.ctv_clean_buffer_setting, "field 'mCTVCacheClean'", CompatTextView.class);
        target.mCTVAuth = Utils.findRequiredViewAsType(source, R.id.ctv_auth_setting, "field 'mCTVAuth'", CompatTextView.class);
        // Click-only views set no field, but each is kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.ctv_reset_pw_setting, "method 'onClick'");
        resetPwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_devices_setting, "method 'onClick'");
        devicesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_reset_pay_pw_setting, "method 'onClick'");
        resetPayPwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_about_us_setting, "method 'onClick'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_clean_buffer_setting, "method 'onClick'");
        cleanBufferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_auth_setting, "method 'onClick'");
        authView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target to a local and clearing the field before anything else makes a second
        // unbind fail fast.
        SettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTVLogout = null;
        target.mCTVCacheClean = null;
        target.mCTVAuth = null;

        // Removing the listeners stops these views from holding the fragment through the anonymous
        // listener classes.
        logoutView.setOnClickListener(null);
        logoutView = null;
        resetPwView.setOnClickListener(null);
        resetPwView = null;
        devicesView.setOnClickListener(null);
        devicesView = null;
        resetPayPwView.setOnClickListener(null);
        resetPayPwView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        cleanBufferView.setOnClickListener(null);
        cleanBufferView = null;
        authView.setOnClickListener(null);
        authView = null;
    }
    /**
     * Kept only so unbind can clear the listeners they were given.
     */
    private View logoutView, resetPwView, devicesView, resetPayPwView, aboutUsView, cleanBufferView, authView;
}
