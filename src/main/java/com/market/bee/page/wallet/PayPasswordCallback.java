/*
 * Links the pay-password dialog to CashOutActivity. An entered password submits a cash-out with
 * the activity's current cash type, balance and service rate, and a forgotten-password tap opens
 * PayPasswordActivity.
 */
package com.market.bee.page.wallet;

import com.market.bee.page.account.PayPasswordActivity;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.widget.dialog.PayPasswordVerifyDialog;

class PayPasswordCallback implements PayPasswordVerifyDialog.PasswordVerifyListener {

    final CashOutActivity activity;

    PayPasswordCallback(CashOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String password) {
        // Balance and rate are read when the password is entered and turned into strings by
        // concatenation.
        activity.getPresenter().submitCashOut(activity.defaultCashType, "" + activity.balance, "" + activity.serviceRate, password);
    }

    @Override
    public void onForgotPassword() {
        ActivityNavigator.start(activity, PayPasswordActivity.class);
    }

}
