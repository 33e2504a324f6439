/*
 * Publishes a short post that can carry a single file (path) or several images. Files are uploaded
 * first: credentials are fetched from config, the files go to cloud storage, and only then is the
 * post sent with the resulting urls. Without files the post is sent at once. Multiple images
 * upload strictly one after another; each step starts the next from its success callback and hands
 * on the credentials bean returned by the previous step. A single failed step ends the batch, and
 * the fragment is told the publish failed.
 */
package com.market.bee.domain.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.talrato.util.CollectionUtils;
import com.talrato.util.FileDigest;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.domain.bean.QiNiuBean;
import com.market.bee.domain.services.ArticlePublishLoader;
import com.market.bee.domain.services.ConfigLoader;
import com.market.bee.page.publish.ShortPostPublishFragment;
import com.market.bee.util.QiniuUploader;
import com.market.bee.util2.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShortPostPublishPresenter extends BasePresenter<ShortPostPublishFragment> {

    /**
     * Reports the result of a whole batch: either every url in input order, or a single failure
     * signal.
     */
    private interface BatchUploadListener {
        void onAllUploaded(List<String> uploadedUrls);

        void onAllFailed();
    }

    /**
     * Per-image callback. step is the image's index in the batch list, and the QiNiuBean from a
     * success is carried into the next upload.
     */
    interface UploadStepListener {
        void onStepSuccess(int step, String result, QiNiuBean qiNiuBean);

        void onStepFailed(int step);
    }

    /**
     * Handles the credentials response for an image that has no bean yet. On success it uploads
     * the file under fileKey; any error fails the step at its index.
     */
    class ImageUploadSubscriber extends ApiSubscriber<QiNiuBean> {

        final String filePath;
        final UploadStepListener stepListener;
        final int index;
        final String fileKey;

        ImageUploadSubscriber(boolean showForce, IView view, String path, UploadStepListener stepListener, int index, String fileKey) {
            super(showForce, view);
            this.filePath = path;
            this.stepListener = stepListener;
            this.index = index;
            this.fileKey = fileKey;
        }

        @Override
        public void onSuccess(QiNiuBean bean) {
            QiniuUploader.upload(this.filePath, bean, new UploadResultForwarder(this), this.fileKey);
        }

        @Override
        public void onError(Throwable e) {
            // super.onError is not called, so only the step listener reacts to a credentials
            // error.
            this.stepListener.onStepFailed(this.index);
        }

        /**
         * Bridges the uploader's callback to the step listener, tagging both outcomes with the
         * owning subscriber's index.
         */
        class UploadResultForwarder implements QiniuUploader.UploadCallback {
            final ImageUploadSubscriber subscriber;

            UploadResultForwarder(ImageUploadSubscriber subscriber) {
                this.subscriber = subscriber;
            }

            @Override
            public void onSuccess(String url, QiNiuBean qiNiuBean) {
                this.subscriber.stepListener.onStepSuccess(this.subscriber.index, url, qiNiuBean);
            }

            @Override
            public void onFailure(String error) {
                this.subscriber.stepListener.onStepFailed(this.subscriber.index);
            }
        }
    }

    public void publishPost(int cateId, String content, String plainContent, String path, List<String> userIds) {
        // A non-empty path triggers one upload, and its url is passed as the videoUrl argument of
        // doPublish. An empty or null path publishes straight away with the dialog-showing
        // transformer.
        if (!TextUtils.isEmpty(path)) {
            uploadToQiniu(path, new QiniuUploader.UploadCallback() {
                @Override
                public void onSuccess(String url, QiNiuBean qiNiuBean) {
                    // The upload callback can arrive after the view is detached; with no view, the
                    // publish is dropped instead of being called on a null view.
                    if (getV() == null) return;
                    doPublish(cateId, content, plainContent, url, null, userIds, false);
                }

                @Override
                public void onFailure(String error) {
                    if (getV() == null) return;
                    getV().dismissLoadingDialog();
                    getV().onPublishFailed();
                }
            });
        } else {
            doPublish(cateId, content, plainContent, null, null, userIds, true);
        }
    }

    public void publishPostWithImages(int cateId, String content, String plainContent, List<String> imagePaths, List<String> userIds) {
        if (CollectionUtils.isNotEmpty(imagePaths)) {
            // The dialog is shown by hand before the batch starts; both batch outcomes later
            // either publish with showLoading false or dismiss it.
            getV().showLoadingDialog();
            uploadImages(imagePaths, new BatchUploadListener() {
                @Override
                public void onAllUploaded(List<String> list) {
                    if (getV() == null) return;
                    doPublish(cateId, content, plainContent, null, list, userIds, false);
                }

                @Override
                public void onAllFailed() {
                    if (getV() == null) return;
                    getV().dismissLoadingDialog();
                    getV().onPublishFailed();
                }
            });
            // Returning here keeps the no-image publish below from also running.
            return;
        }
        doPublish(cateId, content, plainContent, null, null, userIds, true);
    }

    /**
     * showLoading selects requestWithClass when true and requestVoid when false; callers pass true
     * only when no upload ran. The subscriber has no view, so the dialog is dismissed by hand.
     */
    private void doPublish(int cateId, String content, String plainContent, String videoUrl, List<String> imageUrls, List<String> userIds, boolean showLoading) {
        ArticlePublishLoader.getInstance()
                .publishShortArticle(cateId, content, plainContent, videoUrl, imageUrls, userIds)
                .compose(showLoading ? requestWithClass(ArticleItemBean.class) : requestVoid())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ArticleItemBean>() {
            @Override
            public void onSuccess(ArticleItemBean articleItemBean) {
                ShortPostPublishPresenter.this.getV().dismissLoadingDialog();
                ShortPostPublishPresenter.this.getV().onPublishSuccess(articleItemBean);
            }

            @Override
            protected void onFail(NetError error) {
                super.onFail(error);
                ShortPostPublishPresenter.this.getV().dismissLoadingDialog();
                ShortPostPublishPresenter.this.getV().onPublishFailed();
            }
        });
    }

    // Uploads the images one after another, passing each step's token on to the next upload.
    private void uploadImages(final List<String> images, final BatchUploadListener batchUploadListener) {
        // An empty or null list returns without calling either listener method, so the caller gets
        // no callback at all. publishPostWithImages only calls this method with a non-empty list.
        if (CollectionUtils.isNotEmpty(images)) {
            // Collects urls in upload order. Because steps run one at a time, the url for index i
            // is appended before step i+1 starts.
            final List uploaded = new ArrayList();
            UploadStepListener stepListener = new UploadStepListener() {
                @Override
                public void onStepSuccess(int currentIndex, String imageUrl, QiNiuBean qiNiuBean) {
                    uploaded.add(imageUrl);
                    int nextIndex = currentIndex + 1;
                    // With three images: success at index 0 starts index 1, success at index 1
                    // starts index 2, and success at index 2 gives nextIndex 3, which is not below
                    // 3, so the batch completes with three urls.
                    if (nextIndex < images.size()) {
                        uploadImage((String) images.get(nextIndex), nextIndex, qiNiuBean, this);
                    } else {
                        batchUploadListener.onAllUploaded(uploaded);
                    }
                }

                @Override
                public void onStepFailed(int step) {
                    // The first failure ends the batch; later images are never tried, because the
                    // next upload only starts from a success.
                    batchUploadListener.onAllFailed();
                }
            };
            // The first image starts with no bean, so credentials are fetched; each later image
            // reuses the bean returned by the previous upload.
            uploadImage((String) images.get(0), 0, null, stepListener);
        }
    }

    private void uploadImage(String filePath, int index, QiNiuBean qiNiuBean, @NonNull UploadStepListener uploadStepListener) {
        // The storage key is the file's digest, a dot, and the lowercased extension, so photo.JPG
        // is stored under its digest followed by .jpg.
        String fileKey = FileDigest.compute(new File(filePath)) + "." + FileUtils.getExtension(filePath).toLowerCase();
        if (qiNiuBean == null) {
            // With no bean yet, credentials are fetched and ImageUploadSubscriber performs the
            // upload once they arrive.
            ConfigLoader.getInstance().getQiNiuInfo().compose(requestVoid())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ImageUploadSubscriber(true, getV(), filePath, uploadStepListener, index, fileKey));
        } else {
            QiniuUploader.upload(filePath, qiNiuBean, new QiniuUploader.UploadCallback() {
                @Override
                public void onSuccess(String url, QiNiuBean qiNiuBean) {
                    uploadStepListener.onStepSuccess(index, url, qiNiuBean);
                }

                @Override
                public void onFailure(String error) {
                    uploadStepListener.onStepFailed(index);
                }
            }, fileKey);
        }
    }

    /**
     * Single-file path: fetch credentials, then upload with the caller's callback and no explicit
     * file key. A credentials error becomes callback.onFailure with the exception message before
     * the base handling runs.
     */
    private void uploadToQiniu(String filePath, QiniuUploader.UploadCallback callback) {
        ConfigLoader.getInstance().getQiNiuInfo()
                .compose(requestWithLoadingFlag(false, QiNiuBean.class))
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
            @Override
            public void onSuccess(QiNiuBean bean) {
                QiniuUploader.upload(filePath, bean, callback);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(e.getMessage());
                super.onError(e);
            }
        });
    }
}
