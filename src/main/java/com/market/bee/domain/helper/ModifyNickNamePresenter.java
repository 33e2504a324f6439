/*
 * Saves a new nickname by resending the rest of the cached profile (avatar, sex, description,
 * birth) from the session unchanged, so only the name is overwritten. A successful reply finishes
 * the activity with a result and stores the returned user info in the session.
 */
package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.app.UserSession;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.userInfo.ModifyNickNameActivity;

public class ModifyNickNamePresenter extends BasePresenter<ModifyNickNameActivity> {

    public void updateNickName(String nickName) {
        // Without a login the method returns silently and no request is made.
        if (UserSession.isLoggedIn()) {
            UserInfoBean userInfoBean = UserSession.getUserInfo();
            UserInfoLoader.getInstance().usersUpdate(
                    nickName,
                    userInfoBean.getAvatar(),
                    userInfoBean.getSex(),
                    userInfoBean.getInfo(),
                    userInfoBean.getBirth())
                    .compose(requestWithLoadingFlag(false, UserInfoBean.class))
                    .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<UserInfoBean>(getV()) {
                @Override
                public void onSuccess(UserInfoBean userInfoBean) {
                    getV().finishWithResult();
                    UserSession.updateUserInfo(userInfoBean);
                }
            });
        }
    }
}
