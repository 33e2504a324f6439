package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.SimpleResponse;
import io.reactivex.FlowableTransformer;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.QiNiuBean;
import com.market.bee.domain.services.ConfigLoader;
import com.market.bee.page.ArticleDetailActivity;
import com.market.bee.util.QiniuUploader;

/**
 * Presenter of the article page: the request transformer its comment and share calls use, and the
 * upload of a comment picture, whose URL goes to the page's preview strip.
 */
public class ArticleDetailPresenter extends BasePresenter<ArticleDetailActivity> {

    public <T> FlowableTransformer<SimpleResponse<T>, T> applySchedulers() {
        return requestDefault();
    }

    public void uploadImage(String path) {
        ConfigLoader.getInstance().getQiNiuInfo2()
                .compose(requestWithLoadingFlag(false, QiNiuBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                    @Override
                    public void onSuccess(QiNiuBean bean) {
                        QiniuUploader.upload(path, bean, new QiniuUploader.UploadCallback() {
                            @Override
                            public void onSuccess(String url, QiNiuBean qiNiuBean) {
                                getV().dismissLoadingDialog();
                                getV().addImagePath(url, 1);
                            }

                            @Override
                            public void onFailure(String error) {
                                getV().dismissLoadingDialog();
                                getV().showTs(error);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }
                });
    }
}
