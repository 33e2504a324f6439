/*
 * Sends a profile update in which only the description changes: name, avatar, sex and birth are
 * read from the session's cached user info and sent back as they are. On success the activity
 * finishes with a result, and the session cache is then replaced by the user info the server
 * returned.
 */
package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.app.UserSession;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.userInfo.ModifyDescActivity;

public class ModifyDescPresenter extends BasePresenter<ModifyDescActivity> {

    public void updateDesc(String desc) {
        // When no user is logged in, nothing happens: no request is sent and the view gets no
        // feedback.
        if (UserSession.isLoggedIn()) {
            UserInfoBean userInfo = UserSession.getUserInfo();
            int sex = userInfo.getSex();
            String birth = userInfo.getBirth();
            String name = userInfo.getName();
            UserInfoLoader.getInstance().usersUpdate(name, userInfo.getAvatar(), sex, desc, birth)
                    .compose(requestWithLoadingFlag(false, UserInfoBean.class))
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<UserInfoBean>(getV()) {
                        @Override
                        public void onSuccess(UserInfoBean userInfoBean) {
                            getV().finishWithResult();
                            UserSession.updateUserInfo(userInfoBean);
                        }
                    });
        }
    }
}
