/*
 * Drives the post detail screen: loading the post and its comments, deleting, liking, commenting,
 * liking comments, recording shares, and uploading an image for a comment. Every request is bound
 * to the activity's lifecycle, and every request except the share record reports its success
 * through one view callback. An image upload takes two steps: upload credentials are fetched from
 * config, then the file is uploaded with them and the view receives the uploaded url. The loading
 * dialog is dismissed by hand wherever the subscriber is built without a view, and around the
 * upload.
 */
package com.market.bee.domain.helper;

import android.util.Log;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.app.UserSession;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.ArticleDetail;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.bean.QiNiuBean;
import com.market.bee.domain.services.ArticleLoader;
import com.market.bee.domain.services.ConfigLoader;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.PostDetailActivity;
import com.market.bee.util.QiniuUploader;

public class PostDetailPresenter extends BasePresenter<PostDetailActivity> {

    /**
     * The view hears only about success; errors go to the base subscriber's handling.
     */
    public void deletePost(String postId) {
        ArticleLoader.getInstance()
                .deleteArticle(postId)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV(), true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        PostDetailPresenter.this.getV().onDeleteSuccess();
                    }
                });
    }

    /**
     * Uses requestVoid, the same transformer that loadComments picks when quiet is true.
     */
    public void loadPostDetail(String postId) {
        ArticleLoader.getInstance().getArticleDetail(postId).compose(requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ArticleDetail>(getV(), true) {
                    @Override
                    public void onSuccess(ArticleDetail articleDetail) {
                        PostDetailPresenter.this.getV().showArticleDetail(articleDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Only the credentials are fetched here; the file upload starts from the success callback and
     * always passes index 1, so every image added this way reaches addUploadedImage at index 1.
     */
    public void uploadPostImage(String path) {
        ConfigLoader.getInstance().getQiNiuInfo()
                .compose(requestWithLoadingFlag(false, QiNiuBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                    @Override
                    public void onSuccess(QiNiuBean qiNiuBean) {
                        uploadFile(path, qiNiuBean, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a credentials error no upload starts, so nothing in uploadFile
                        // will dismiss the dialog; it is closed here before the base error
                        // handling runs.
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    /**
     * quiet picks requestVoid when true and requestDefault when false; the five ints are passed to
     * loadGameComments in the same order.
     */
    public void loadComments(int type, int postId, int page, int perpage, int zanSort, boolean quiet) {
        HomeLoader.getInstance()
                .loadGameComments(type, postId, page, perpage, zanSort)
                .compose(quiet ? requestVoid() : requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GameComment>(getV(), true) {
                    @Override
                    public void onSuccess(GameComment commentList) {
                        PostDetailPresenter.this.getV().showCommentList(commentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed comment load only ends the view's refresh; super.onError is not
                        // called here, so the base error handling does not run for this request.
                        getV().finishRefresh();
                    }
                });
    }

    /**
     * action is handed back unchanged to onZanResult on success. The subscriber has no view, so the
     * dialog is dismissed by hand in both outcomes.
     */
    public void likePost(int postId, int action) {
        ArticleLoader.getInstance().toggleArticlePraise(postId, action).compose(requestDefault()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                        // The view shows a fixed toast text after the base failure handling and
                        // the dialog dismissal.
                        getV().showTs("点赞失败");
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        PostDetailPresenter.this.getV().dismissLoadingDialog();
                        PostDetailPresenter.this.getV().onZanResult(action);
                    }
                });
    }

    public void submitPost(String postId, String content, String commentId, String userIds, String images) {
        // ensureLogin gates the request: when it returns false nothing is sent and no view
        // callback runs.
        if (UserSession.ensureLogin(getV())) {
            ArticleLoader.getInstance().commentArticle(postId, content, commentId, userIds, images).compose(requestDefault())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>(getV(), true) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            PostDetailPresenter.this.getV().onCommentSuccess();
                        }
                    });
        }
    }

    /**
     * index is forwarded to addUploadedImage; the url in the callback is the uploaded result, not
     * the local path.
     */
    private void uploadFile(String path, QiNiuBean qiNiuBean, final int index) {
        QiniuUploader.upload(path, qiNiuBean, new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess(String url, QiNiuBean bean) {
                // An exception thrown by addUploadedImage is printed and swallowed, and the
                // finally block still closes the loading dialog.
                try {
                    PostDetailPresenter.this.getV().addUploadedImage(url, index);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    PostDetailPresenter.this.getV().dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the dialog is closed and the uploader's error text is shown as a
                // toast.
                PostDetailPresenter.this.getV().dismissLoadingDialog();
                PostDetailPresenter.this.getV().showTs(error);
            }
        });
    }

    /**
     * On success the view is told the comment's position; no value is read back from the
     * server.
     */
    public void increaseCount(String commentId, int type, final int position) {
        // type is forwarded to zanGameComment unchanged.
        HomeLoader.getInstance().zanGameComment(commentId, type)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV(), true) {
                    @Override
                    public void onSuccess(Object result) {
                        PostDetailPresenter.this.getV().notifyCommentChanged(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void recordShare(int type, int postId) {
        HomeLoader.getInstance().shareGame(type, postId)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV(), true) {
                    @Override
                    public void onSuccess(Object result) {
                        // A successful share record only writes a debug log; the view is not told
                        // anything.
                        Log.d("shareStatic", "onSuccess: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
