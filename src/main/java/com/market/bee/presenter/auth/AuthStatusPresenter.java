/*
 * Loads the user's authentication status once and hands the AuthStatusInfoBean to the view,
 * dismissing the loading dialog on both outcomes.
 */
package com.market.bee.presenter.auth;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.AuthStatusInfoBean;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.auth.AuthStatusFragment;

public class AuthStatusPresenter extends BasePresenter<AuthStatusFragment> {
    public void loadAuthStatus() {
        // requestDefault is applied before bindToLifecycle here, the reverse order of the game
        // account page.
        UserInfoLoader.getInstance().getAuthStatus()
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AuthStatusInfoBean>() {
                    @Override
                    public void onSuccess(AuthStatusInfoBean result) {
                        getV().dismissLoadingDialog();
                        getV().showAuthStatus(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoadingDialog();
                        getV().showErrorMessage(error.getMessage());
                    }
                });
    }
}
