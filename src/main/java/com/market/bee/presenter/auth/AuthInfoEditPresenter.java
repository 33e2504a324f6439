/*
 * Drives the real-name verification screen. Each ID photo is uploaded in two steps: upload
 * credentials are fetched from ConfigLoader, then QiniuUploader sends the local file. The
 * resulting URL goes back to the fragment, tagged with which side of the card it is. Once the
 * fragment holds both URLs it calls submit with the form fields, and after a successful server
 * call the session's auth status is set and the fragment is told.
 */
package com.market.bee.presenter.auth;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.app.UserSession;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.QiNiuBean;
import com.market.bee.domain.services.ConfigLoader;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.auth.AuthInfoEditFragment;
import com.market.bee.util.QiniuUploader;

/**
 * Uploads the two ID card photos and submits the real-name form (user/subAuthInfo).
 */
public class AuthInfoEditPresenter extends BasePresenter<AuthInfoEditFragment> {

    /**
     * front is passed back unchanged, so the fragment knows which of the two photos the URL
     * belongs to.
     */
    public void uploadImage(String path, boolean front) {
        ConfigLoader.getInstance().getQiNiuInfo()
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuBean>(getV()) {
                    @Override
                    public void onSuccess(QiNiuBean qiNiuBean) {
                        UserSession.setQiNiuBean(qiNiuBean);
                        QiniuUploader.upload(path, qiNiuBean, new QiniuUploader.UploadCallback() {
                            @Override
                            public void onSuccess(String url, QiNiuBean bean) {
                                // The upload callback is not tied to the fragment lifecycle the
                                // way the outer stream is, so the view may be gone when it runs;
                                // hence the null checks here and in onFailure.
                                if (getV() != null) getV().onImageUploaded(front, path, url);
                            }

                            @Override
                            public void onFailure(String error) {
                                if (getV() != null) getV().showTs(error);
                            }
                        });
                    }
                });
    }

    public void submit(String realName, String cardNo, String cardImg, String cardBackImg) {
        // The || chain stops at the first empty field, checked in the order name, card number,
        // front photo, back photo, and then no request is sent.
        if (Kits.Empty.checkShow(getV(), realName, "请输入真实姓名")
                || Kits.Empty.checkShow(getV(), cardNo, "请输入身份证号")
                || Kits.Empty.checkShow(getV(), cardImg, "请上传身份证正面照片")
                || Kits.Empty.checkShow(getV(), cardBackImg, "请上传身份证背面照片")) {
            return;
        }
        UserInfoLoader.getInstance().submitAuthInfo(realName, cardNo, cardImg, cardBackImg)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object result) {
                        // The session status is updated before the fragment is notified, so
                        // anything it reads from UserSession in onSubmitSuccess sees the new
                        // value.
                        UserSession.setAuthStatus(1);
                        getV().onSubmitSuccess();
                    }
                });
    }
}
