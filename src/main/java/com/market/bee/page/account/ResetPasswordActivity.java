/*
 * Supplies the BaseTitleActivity hooks for the change-password screen: the modify-password title
 * string, status-bar padding turned on, and a new ResetPasswordFragment as the content.
 */
package com.market.bee.page.account;

import androidx.fragment.app.Fragment;

import com.market.bee.R;
import com.market.bee.page.BaseTitleActivity;

public class ResetPasswordActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return getString(R.string.label_modify_password);
    }

    @Override
    protected boolean useStatusBarPadding() {
        return true;
    }

    @Override
    protected Fragment createFragment() {
        return ResetPasswordFragment.newInstance();
    }
}
