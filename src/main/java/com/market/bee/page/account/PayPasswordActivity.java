/*
 * Supplies the BaseTitleActivity hooks for the pay-password reset screen: its title string,
 * status-bar padding turned on, and a new PayPasswordFragment as the content.
 */
package com.market.bee.page.account;

import androidx.fragment.app.Fragment;

import com.market.bee.R;
import com.market.bee.page.BaseTitleActivity;

public class PayPasswordActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return getString(R.string.label_pay_password_reset);
    }

    @Override
    protected boolean useStatusBarPadding() {
        return true;
    }

    @Override
    protected Fragment createFragment() {
        return PayPasswordFragment.newInstance();
    }
}
