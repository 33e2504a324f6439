/*
 * Presenter for the mine tab: it routes on activity attach, refreshes unread notice counts and
 * guards actions behind login. loadUnreadNotices follows MainPresenter's version. It closes the
 * dialog on both outcomes and calls onLoadUnreadFailed on failure.
 */
package com.market.bee.presenter.home;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.app.UserSession;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.NoticeUnreadBean;
import com.market.bee.domain.services.MsgLoader;
import com.market.bee.page.home.MineFragment;

import java.util.List;

public class MinePresenter extends BasePresenter<MineFragment> {

    @Override
    public void onActivityAttached(Activity activity) {
        // Each attach hands the activity to the base class's gotoPage.
        gotoPage(activity);
    }

    /**
     * The result list goes to updateUnreadCount unchanged, after the dialog closes.
     */
    public void loadUnreadNotices() {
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
                        getV().onLoadUnreadFailed();
                    }
                });
    }

    /**
     * 检测是否登录
     */
    public boolean checkLogin(Activity activity) {
        // Returns the session's login state. When that is false it also opens the login page, so a
        // caller can act only on true and needs no else branch.
        boolean logined = UserSession.isLoggedIn();
        if (!logined)
            gotoLogin(activity);
        return logined;
    }

}
