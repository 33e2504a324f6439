/*
 * Sets the payment password after SMS verification. It requests an SMS code, then submits phone,
 * code and a six-digit password to WalletLoader.updatePayPassword. Input is checked locally before
 * the submit, and a failed check only shows a toast. On a failed submit the view reloads through
 * onRefreshData, and on success it is told through onModifySuccess. The SMS flow works like the
 * reset-password page, either starting the countdown or resetting the code button.
 */
package com.market.bee.presenter.account;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.R;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.domain.services.WalletLoader;
import com.market.bee.page.account.PayPasswordFragment;

import java.util.regex.Pattern;

public class PayPasswordPresenter extends BasePresenter<PayPasswordFragment> {

    /**
     * matches() requires the whole string to fit the pattern. So "123456" passes, while "12345",
     * "1234567" and "12a456" all fail.
     */
    private boolean isSixDigitPassword(String pwd) {
        return Pattern.compile("[0-9]{6}").matcher(pwd).matches();
    }

    public void setPayPassword(String phone, String code, String password) {
        if (!validatePayPasswordInput(phone, code, password)) {
            return;
        }
        WalletLoader.getInstance().updatePayPassword(phone, code, password)
                .compose(getV().bindToLifecycle())
                .compose(requestDefault())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onFail(NetError error) {
                        // After the base failure handling, the dialog is closed and the view
                        // reloads its data instead of finishing.
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                        getV().onRefreshData();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        getV().dismissLoadingDialog();
                        getV().onModifySuccess();
                    }
                });
    }

    public void sendPayPasswordSms(String phone) {
        // Only the phone format is checked here. The code is sent through the same
        // UserInfoLoader.sendSmsCode used by the login-password reset.
        if (!Kits.Regular.isPhoneNumber(phone)) {
            getV().showTs(getV().getString(R.string.text_input_phone_number));
            return;
        }
        UserInfoLoader.getInstance().sendSmsCode(phone)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV(), false) {
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().showTs(getV().getString(R.string.text_send_sms_err));
                        // Resetting the button lets another code be requested, since no countdown
                        // was started.
                        getV().resetAuthCodeButton();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        getV().showTs(getV().getString(R.string.text_send_sms_suc));
                        getV().startCountDown();
                    }
                });
    }

    /**
     * Checks run in this order, stopping at the first failure: phone format, code exactly 6
     * characters, password exactly six digits. A null code or password throws instead of returning
     * false.
     */
    private boolean validatePayPasswordInput(String phone, String code, String password) {
        if (!Kits.Regular.isPhoneNumber(phone)) {
            getV().showTs(getV().getString(R.string.text_input_phone_number));
            return false;
        }
        if (code.length() != 6) {
            getV().showTs(getV().getString(R.string.text_input_code_number));
            return false;
        }
        if (!isSixDigitPassword(password)) {
            getV().showTs(getV().getString(R.string.text_input_pay_password_number));
            return false;
        }
        return true;
    }
}
