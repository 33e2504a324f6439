package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import io.reactivex.FlowableTransformer;

import com.market.bee.base.BasePresenter;
import com.market.bee.page.ArticleDetailActivity;

/**
 * Presenter of the article page: the request transformer its comment and share calls use, and the
 * upload of a comment picture, whose URL goes to the page's preview strip.
 */
public class ArticleDetailPresenter extends BasePresenter<ArticleDetailActivity> {

    public <T> FlowableTransformer<SimpleResponse<T>, T> applySchedulers() {
        return requestDefault();
    }

    public void uploadImage(String path) {
        uploadToQiniu(path, false, getV().bindToLifecycle(), url -> getV().addImagePath(url, 1));
    }
}
