/*
 * Connects the article editor to the network: publishArticle posts the article through
 * ArticlePublishLoader and hands the parsed ArticleItemBean back to the fragment, while both
 * upload methods share one helper that sends a file to Qiniu and reports the resulting URL to the
 * fragment with a type code. Every request is bound to the fragment's lifecycle.
 */
package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.domain.services.ArticlePublishLoader;
import com.market.bee.page.publish.ArticlePublishFragment;

/**
 * Presenter of the long-article editor: uploads its pictures (type 1) and video (type 2) and
 * publishes the article.
 */
public class ArticlePublishPresenter extends BasePresenter<ArticlePublishFragment> {

    public void publishArticle(int cateId, String title, String coverUrl, String html, String summary, String videoPath) {
        ArticlePublishLoader.getInstance()
                .publishArticle(cateId, title, coverUrl, html, summary, videoPath)
                .compose(requestWithClass(ArticleItemBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ArticleItemBean>(getV(), true) {
                    @Override
                    public void onSuccess(ArticleItemBean bean) {
                        getV().dismissLoadingDialog();
                        getV().onPublishSuccess(bean);
                    }
                });
    }

    public void uploadImage(String path) {
        upload(path, 1);
    }

    public void uploadVideo(String path) {
        upload(path, 2);
    }

    /**
     * The false flag and the URL callback follow ArticleDetailPresenter.uploadImage; type tells
     * onMediaSelected whether the URL is a picture or a video.
     */
    private void upload(String path, int type) {
        uploadToQiniu(path, false, getV().bindToLifecycle(), url -> getV().onMediaSelected(url, type));
    }
}
