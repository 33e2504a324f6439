/*
 * Changes the logged-in user's password. An empty old or new password is rejected with a toast, as
 * is a new password failing FileUtils.isValidPassword. Only then is UserInfoLoader.updatePassword
 * called, and on success the view gets onPasswordChanged.
 */
package com.market.bee.presenter.account;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.R;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.account.ResetPasswordFragment;
import com.market.bee.util2.FileUtils;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordFragment> {

    public void changePassword(String password, String pwdNew) {
        // The two emptiness messages are fixed strings. Only the password format failure uses a
        // string resource.
        if (FileUtils.isEmpty(password)) {
            getV().showTs("旧密码不能为空");
            return;
        }
        if (FileUtils.isEmpty(pwdNew)) {
            getV().showTs("新密码不能为空");
            return;
        }
        if (!FileUtils.isValidPassword(pwdNew)) {
            getV().showTs(getV().getString(R.string.text_input_password_number));
            return;
        }
        UserInfoLoader.getInstance().updatePassword(password, pwdNew)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures go only to the base ApiSubscriber handling; the view gets no
                        // extra callback.
                        super.onFail(error);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        getV().onPasswordChanged();
                    }
                });
    }
}
