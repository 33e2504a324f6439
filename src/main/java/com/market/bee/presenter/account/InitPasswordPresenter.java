/*
 * Backs the reset-password page. It checks phone, SMS code and password locally, requests an SMS
 * code, resets the password, and can register the user and keep the resulting login. A failed
 * local check shows a toast and returns before any request is built, so invalid input never
 * reaches UserInfoLoader. The SMS request starts the view's countdown on success and re-enables
 * the code button on failure. Reset and register report success to the view, and register also
 * records the user in UserSession.
 */
package com.market.bee.presenter.account;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.market.bee.R;
import com.market.bee.app.AppContext;
import com.market.bee.app.UserSession;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.network.ResponseTransformer;
import com.market.bee.page.account.InitPWFragment;

import io.reactivex.Flowable;

public class InitPasswordPresenter extends BasePresenter<InitPWFragment> {

    /**
     * Shared by resetPassword and verifyAndLogin. Checks stop at the first failure, each with its
     * own toast: the phone format, then an SMS code of exactly 6 characters (so "12345" and
     * "1234567" both fail), then the password rule from Kits.Regular. A null code throws
     * NullPointerException rather than returning false.
     */
    private boolean validateResetInput(String phone, String code, String password) {
        if (!Kits.Regular.isPhoneNumber(phone)) {
            getV().showTs(getV().getString(R.string.text_input_phone_number));
            return false;
        }
        if (code.length() != 6) {
            getV().showTs(getV().getString(R.string.text_input_code_number));
            return false;
        }
        if (!Kits.Regular.isValidatePassWord(password)) {
            getV().showTs(getV().getString(R.string.text_input_password_number));
            return false;
        }
        return true;
    }

    /**
     * On success the view shows a re-login prompt and gets onResetSuccess. Failures are left to
     * the subscriber's base handling, since neither onFail nor onError is overridden.
     */
    public void resetPassword(String phone, String code, String password) {
        if (!validateResetInput(phone, code, password)) {
            return;
        }
        UserInfoLoader.getInstance().resetPassword(phone, code, password)
                .compose(getV().bindToLifecycle())
                .compose(requestDefault())
                .subscribe(new ApiSubscriber<Object>(getV(), true) {
                    @Override
                    public void onSuccess(Object result) {
                        getV().showTs(getV().getString(R.string.text_reset_success_re_login));
                        getV().onResetSuccess();
                    }
                });
    }

    public void sendResetSms(String phone) {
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
                        // Resetting the auth-code button lets another code be requested, because
                        // no countdown was started for the failed send.
                        super.onFail(error);
                        getV().showTs(getV().getString(R.string.text_send_sms_err));
                        getV().resetAuthCodeButton();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        getV().showTs(getV().getString(R.string.text_send_sms_suc));
                        // The countdown starts only once the server has accepted the send request.
                        getV().startCountDown();
                    }
                });
    }

    private Flowable<UserInfoBean> buildLoginRequest(String number, String password) {
        return UserInfoLoader.getInstance().phoneLogin(number, password, AppContext.getInstance().getDeviceId())
                .compose(new ResponseTransformer())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle());
    }

    /**
     * Uses the same validation as reset, then calls register. The returned UserInfoBean is stored
     * in UserSession before the view is notified.
     */
    public void verifyAndLogin(String phone, String code, String password) {
        if (!validateResetInput(phone, code, password)) {
            return;
        }
        UserInfoLoader.getInstance().register(phone, code, password)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoBean>(getV(), true) {
                    @Override
                    public void onSuccess(UserInfoBean result) {
                        UserSession.onLogin(result);
                        getV().onLoginSuccess(result);
                    }
                });
    }
}
