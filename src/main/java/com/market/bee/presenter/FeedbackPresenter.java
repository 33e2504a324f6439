/*
 * Validates and submits user feedback, and uploads feedback images to Qiniu storage. uploadImage
 * reuses the Qiniu config cached in UserSession while it still holds a token. Otherwise it fetches
 * a fresh config, caches it, then uploads. uploadToQiniu writes the resulting address back into
 * the caller's UploadImgBean. submitFeedback takes the images as one ready-made string.
 */
package com.market.bee.presenter;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.app.UserSession;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.QiNiuBean;
import com.market.bee.domain.bean.UploadImgBean;
import com.market.bee.domain.services.ConfigLoader;
import com.market.bee.domain.services.FeedbackLoader;
import com.market.bee.page.mine.FeedbackActivity;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public class FeedbackPresenter extends BasePresenter<FeedbackActivity> {

    /**
     * Checks run in order. An empty feedback type returns with no message. Empty content shows a
     * message and stops. At least one of qq and phone must be filled: for example, qq empty with
     * phone filled passes, but both empty shows a message.
     */
    public void submitFeedback(String fbTypeStr, String content, String qq, String phone, String imgFiles) {
        if (Kits.Empty.check(fbTypeStr))
            return;

        if (Kits.Empty.checkShow(getV(), content, "内容不能为空"))
            return;

        if (Kits.Empty.check(qq) && Kits.Empty.check(phone)) {
            getV().showTs("QQ和手机号至少填写一个");
            return;
        }

        // The loader takes phone before qq, the reverse of this method's parameter order.
        FeedbackLoader.getInstance().feedback(fbTypeStr, content, phone, qq, imgFiles)
                .compose(requestWithLoadingFlag(false, Object.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>() {
                    // On failure the default handling runs and the loading dialog is closed.
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Success only calls onSubmitSuccess. The loading dialog is not dismissed
                        // here, unlike on failure.
                        getV().onSubmitSuccess();
                    }
                });
    }

    public void uploadImage(final UploadImgBean uploadImgBean) {
        // The cached config is reused only when it exists and its token is not reported missing.
        // Otherwise a new config is requested first.
        if (UserSession.getQiNiuBean() != null && !UserSession.isQiNiuTokenMissing()) {
            uploadToQiniu(uploadImgBean, UserSession.getQiNiuBean());
        } else {
            ConfigLoader.getInstance().getQiNiuInfo()
                    .compose(requestWithLoadingFlag(false, QiNiuBean.class))
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                        @Override
                        public void onSuccess(QiNiuBean result) {
                            // Caches the fresh config so later uploads can skip this request.
                            UserSession.setQiNiuBean(result);
                            uploadToQiniu(uploadImgBean, result);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The dialog closes before super.onError runs the default error
                            // handling.
                            getV().dismissLoadingDialog();
                            super.onError(throwable);
                        }
                    });
        }
    }

    /**
     * Uploads the image at getImgUri with the config's token, passing a null key and null options.
     * The completion handler runs asynchronously, outside the view's lifecycle binding.
     */
    private void uploadToQiniu(final UploadImgBean uploadImgBean, final QiNiuBean qiNiuBean) {
        com.qiniu.android.storage.UploadManager uploadManager = com.market.bee.util.QiniuUploader.createUploadManager(qiNiuBean);
        uploadManager.put(uploadImgBean.getImgUri(), null,
                qiNiuBean.getToken(), new com.qiniu.android.storage.UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The callback may fire after the view has detached, so it returns early
                        // when there is no view.
                        if (getV() == null)
                            return;

                        if (info.isOK()) {
                            try {
                                // The stored value is the domain joined directly to the returned
                                // key, with no separator added. For example, domain "d/" and key
                                // "abc" give "d/abc". If the response has no "key", imgKey stays
                                // unchanged and the trace is printed.
                                uploadImgBean.setImgKey(qiNiuBean.getDomain() + response.getString("key"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // finally closes the dialog even when reading the key throws.
                                getV().dismissLoadingDialog();
                            }
                        } else {
                            // In the other case the dialog is closed and info.error is shown via
                            // showTs.
                            getV().dismissLoadingDialog();
                            getV().showTs(info.error);
                        }
                    }
                }, null);
    }


}
