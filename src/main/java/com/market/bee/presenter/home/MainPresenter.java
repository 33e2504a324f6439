/*
 * Presenter for the main screen that checks the app version and fetches unread notice counts. Each
 * request is bound to the activity's lifecycle and reports both outcomes to the view, which has a
 * separate failure callback for each. The two base-class hooks overridden here do nothing.
 */
package com.market.bee.presenter.home;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.NoticeUnreadBean;
import com.market.bee.domain.bean.VersionInfoBean;
import com.market.bee.domain.services.ConfigLoader;
import com.market.bee.domain.services.MsgLoader;
import com.market.bee.page.MainActivity;

import java.util.List;

public class MainPresenter extends BasePresenter<MainActivity> {

    /**
     * 检测版本信息
     */
    public void checkVersion() {
        // Uses requestData with VersionInfoBean and never calls dismissLoadingDialog, unlike the
        // unread request below.
        ConfigLoader.getInstance().checkVersion()
                .compose(requestData(VersionInfoBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<VersionInfoBean>(getV()) {
                    @Override
                    public void onSuccess(VersionInfoBean result) {
                        getV().checkVersion(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // onCheckVersionFailed runs after the default failure handling.
                        getV().onCheckVersionFailed();
                    }
                });
    }

    /**
     * 拉取未读消息
     */
    public void loadUnreadNotices() {
        // The list of NoticeUnreadBean goes to updateUnreadCount unchanged.
        MsgLoader.getInstance().loadUnreadNotices()
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<NoticeUnreadBean>>() {
                    @Override
                    public void onSuccess(List<NoticeUnreadBean> result) {
                        getV().dismissLoadingDialog();
                        getV().updateUnreadCount(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                        // On failure the dialog is closed before onLoadUnreadFailed is called.
                        getV().onLoadUnreadFailed();
                    }
                });
    }

    /**
     * Overrides the base hook with no action. MinePresenter uses the same hook to call gotoPage.
     */
    @Override
    public void onActivityAttached(Activity activity) {

    }

    @Override
    public void onPageHidden() {

    }
}
