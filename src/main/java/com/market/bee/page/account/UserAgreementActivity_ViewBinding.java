/*
 * Binds the activity's WebView field on top of the bindings made by BaseActivity_ViewBinding. The
 * one-argument constructor uses the window's decor view as the root. unbind clears this class's
 * field before calling the base unbind, and a second call throws.
 */
package com.market.bee.page.account;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;

public class UserAgreementActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserAgreementActivity target;

    @UiThread
    public UserAgreementActivity_ViewBinding(UserAgreementActivity source) {
        this(source, source.getWindow().getDecorView());
    }

    @UiThread
    public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws an IllegalStateException if the layout has no WebView under this id.
        target.mWvWebPage = Utils.findRequiredViewAsType(source, R.id.wv_web_page, "field 'mWvWebPage'", WebView.class);
    }

    @Override
    public void unbind() {
        UserAgreementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWvWebPage = null;

        super.unbind();
    }
}
