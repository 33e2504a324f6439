/*
 * Logs a user in by password or by SMS code through UserInfoLoader, binding each request to the
 * login page's lifecycle. On success both paths store the returned UserInfoBean with
 * UserSession.onLogin before telling the view, so the session is already set when onLoginSuccess
 * runs. Password login checks the phone format locally first and dismisses the loading dialog on
 * failure. Code login sends its input without a local check and reports failure through
 * onLoginFailed.
 */
package com.market.bee.presenter.account;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.R;
import com.market.bee.app.UserSession;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.account.LoginFragment;
import com.market.bee.util2.FileUtils;

public class LoginPresenter extends BasePresenter<LoginFragment> {

    public void loginByPassword(String account, String password, String deviceId) {
        // The check uses FileUtils.isPhoneNumber, not Kits.Regular as the other account presenters
        // do. An invalid number shows a toast and sends nothing.
        if (!FileUtils.isPhoneNumber(account)) {
            getV().showTs(getV().getString(R.string.text_input_phone_number));
            return;
        }
        UserInfoLoader.getInstance().phoneLogin(account, password, deviceId)
                .compose(getV().bindToLifecycle())
                .compose(requestDefault())
                .subscribe(new ApiSubscriber<UserInfoBean>(getV(), true) {
                    @Override
                    public void onSuccess(UserInfoBean result) {
                        UserSession.onLogin(result);
                        getV().onLoginSuccess(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                    }
                });
    }

    public void loginByCode(String account, String code, String deviceId) {
        UserInfoLoader.getInstance().quickLogin(account, code, deviceId)
                .compose(getV().bindToLifecycle())
                .compose(requestDefault())
                .subscribe(new ApiSubscriber<UserInfoBean>(getV(), true) {
                    @Override
                    public void onSuccess(UserInfoBean result) {
                        UserSession.onLogin(result);
                        getV().onLoginSuccess(result);
                    }

                    @Override
                    public void onError(Throwable err) {
                        // The base error handling runs before the view is told through
                        // onLoginFailed.
                        super.onError(err);
                        getV().onLoginFailed();
                    }
                });
    }
}
