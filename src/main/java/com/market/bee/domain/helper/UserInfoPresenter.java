/*
 * Changes the user's avatar and saves profile fields. An avatar change runs in three steps: obtain
 * upload credentials (cached in the session, or fetched and then cached), upload the image file to
 * cloud storage, and send a profile update whose avatar is the storage domain joined to the
 * returned key. Every profile update keeps the name from the session and writes the server's reply
 * back to the session.
 */
package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.app.UserSession;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.QiNiuBean;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.services.ConfigLoader;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.userInfo.UserInfoFragment;

import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<UserInfoFragment> {

    /**
     * A stored bean with a token is used as is; otherwise a new one is fetched and saved in the
     * session before uploading.
     */
    public void changeAvatar(String avatarPath) {
        if (UserSession.getQiNiuBean() != null && !UserSession.isQiNiuTokenMissing()) {
            uploadAvatarFile(avatarPath, UserSession.getQiNiuBean());
        } else {
            ConfigLoader.getInstance()
                    .getQiNiuInfo()
                    .compose(requestWithLoadingFlag(false, QiNiuBean.class))
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                        @Override
                        public void onSuccess(QiNiuBean qiNiuBean) {
                            UserSession.setQiNiuBean(qiNiuBean);
                            uploadAvatarFile(avatarPath, qiNiuBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After a credentials error no upload runs, so the dialog is closed
                            // here before the base handling.
                            getV().dismissLoadingDialog();
                            super.onError(e);
                        }
                    });
        }
    }

    private void updateProfile(String avatarUrl) {
        // Sex, birth and description come from the session, so only the avatar changes.
        UserInfoBean userInfo = UserSession.getUserInfo();
        updateUser(avatarUrl, userInfo.getSex(), userInfo.getBirth(), userInfo.getInfo());
    }

    private void uploadAvatarFile(final String avatarPath, final QiNiuBean qiNiuBean) {
        // The key argument is null; the key used to build the url is read from the JSON response
        // instead.
        com.market.bee.util.QiniuUploader.createUploadManager(qiNiuBean).put(avatarPath, null, qiNiuBean.getToken(), new com.qiniu.android.storage.UpCompletionHandler() {
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                // With a detached view the result is ignored entirely, including the profile
                // update and the dialog dismissal.
                if (UserInfoPresenter.this.getV() != null) {
                    if (info.isOK()) {
                        try {
                            // The url is the domain and the key concatenated, with no separator
                            // added in between.
                            updateProfile(qiNiuBean.getDomain() + response.getString("key"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            getV().dismissLoadingDialog();
                        }
                    } else {
                        getV().dismissLoadingDialog();
                        // A failed upload shows the response's error text as a toast.
                        getV().showTs(info.error);
                    }
                }
            }
        }, null);
    }

    /**
     * The name always comes from the session user; the other fields come from the arguments, and
     * the loader receives info before birth.
     */
    public void updateUser(final String avatar, final int sex, final String birth, final String info) {
        UserInfoLoader.getInstance()
                .usersUpdate(UserSession.getUserInfo().getName(), avatar, sex, info, birth)
                .compose(requestWithLoadingFlag(false, UserInfoBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoBean>(getV()) {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        // Only the session is updated; the fragment gets no callback on success.
                        UserSession.updateUserInfo(userInfoBean);
                    }
                });
    }
}
