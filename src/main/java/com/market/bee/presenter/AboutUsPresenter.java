/*
 * Presenter for the about-us screen. It runs two independent requests: the version check and the
 * about-us content. Each request is bound to the view's lifecycle, and each closes the view's
 * loading dialog whether it succeeds or fails. Results go to the view unchanged.
 */
package com.market.bee.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.AboutUs;
import com.market.bee.domain.bean.VersionInfoBean;
import com.market.bee.domain.services.ConfigLoader;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.mine.AboutUsActivity;

public class AboutUsPresenter extends BasePresenter<AboutUsActivity> {

    /**
     * Asks for version info. The view's checkVersion decides what to do with the returned
     * VersionInfoBean.
     */
    public void loadVersionInfo() {
        ConfigLoader.getInstance().checkVersion()
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<VersionInfoBean>() {
                    @Override
                    public void onSuccess(VersionInfoBean result) {
                        getV().dismissLoadingDialog();
                        getV().checkVersion(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The subscriber's default failure handling runs first, then the dialog is
                        // closed. The view gets no version result.
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                    }
                });
    }

    /**
     * Fetches the about-us content and hands it unchanged to setAboutUs.
     */
    public void loadAboutUs() {
        UserInfoLoader.getInstance().getAboutUs()
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AboutUs>() {

                    @Override
                    public void onSuccess(AboutUs result) {
                        getV().dismissLoadingDialog();
                        getV().setAboutUs(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure only closes the dialog. setAboutUs is not called, so the view
                        // keeps whatever it already showed.
                        super.onFail(error);
                        getV().dismissLoadingDialog();

                    }
                });
    }

}
