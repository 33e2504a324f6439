package com.market.bee.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import androidx.core.util.Consumer;

import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.QiNiuBean;
import com.market.bee.domain.services.ConfigLoader;
import com.market.bee.network.ResponseTransformer;
import com.market.bee.util.QiniuUploader;
import com.trello.rxlifecycle2.LifecycleTransformer;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Holds the view and gives the request transformers: each unwraps the envelope's data (a failing
 * code becomes an error), maps errors to NetError and answers on the main thread.
 */
public class BasePresenter<V extends IView> implements IPresent<V> {

    private V v;

    @Override
    public void attachV(V view) {
        v = view;
        if (view instanceof Activity) {
            onActivityAttached((Activity) view);
        } else if (view instanceof Fragment) {
            onActivityAttached(((Fragment) view).getActivity());
        }
    }

    @Override
    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }

    /** Called when the view is attached, with its activity. */
    public void onActivityAttached(Activity activity) {
    }

    /** Called when the view's page is hidden or paused. */
    public void onPageHidden() {
    }

    /** Opens the login screen and answers false when logged out. */
    public boolean checkLogin(Activity activity) {
        return UserSession.ensureLogin(activity);
    }

    protected void gotoLogin(Activity activity) {
        UserSession.ensureLogin(activity);
    }

    /** Hook for a presenter to open a page of its own once attached; none by default. */
    protected void gotoPage(Activity activity) {
    }

    private <T> FlowableTransformer<SimpleResponse<T>, T> request(Class<T> cls, boolean loading) {
        return upstream -> upstream.compose(cls == null ? new ResponseTransformer<T>() : new ResponseTransformer<T>(cls))
                .compose(XApi.<T>getApiTransformer())
                .compose(XApi.<T>getScheduler())
                .doOnSubscribe(subscription -> {
                    if (loading && v != null) showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    private void showLoading() {
        if (v instanceof BaseActivity) ((BaseActivity) v).showLoadingDialog();
        else if (v instanceof BaseMvpFragment) ((BaseMvpFragment) v).showLoadingDialog();
    }

    /** With the loading dialog; the subscriber's callbacks close it. */
    public <T> FlowableTransformer<SimpleResponse<T>, T> requestDefault() {
        return request(null, true);
    }

    public <T> FlowableTransformer<SimpleResponse<T>, T> requestVoid() {
        return request(null, false);
    }

    public <T> FlowableTransformer<SimpleResponse<T>, T> requestData(Class<T> cls) {
        return request(cls, false);
    }

    public <T> FlowableTransformer<SimpleResponse<T>, T> requestWithLoadingFlag(boolean loading, Class<T> cls) {
        return request(cls, loading);
    }

    public <T> FlowableTransformer<SimpleResponse<T>, T> requestWithClass(Class<T> cls) {
        return request(cls, true);
    }

    /**
     * Uploads a local file with a fresh Qiniu token, bound to the view's life, and hands its URL to
     * onUploaded; the loading dialog closes either way and a failure is toasted.
     */
    protected void uploadToQiniu(String path, boolean loading, LifecycleTransformer<QiNiuBean> lifecycle, Consumer<String> onUploaded) {
        ConfigLoader.getInstance().getQiNiuInfo()
                .compose(requestWithLoadingFlag(loading, QiNiuBean.class))
                .compose(lifecycle)
                .subscribe(new ApiSubscriber<QiNiuBean>(getV(), true) {
                    @Override
                    public void onSuccess(QiNiuBean bean) {
                        QiniuUploader.upload(path, bean, new QiniuUploader.UploadCallback() {
                            @Override
                            public void onSuccess(String url, QiNiuBean qiNiuBean) {
                                if (getV() == null) return;
                                getV().dismissLoadingDialog();
                                onUploaded.accept(url);
                            }

                            @Override
                            public void onFailure(String error) {
                                if (getV() == null) return;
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
