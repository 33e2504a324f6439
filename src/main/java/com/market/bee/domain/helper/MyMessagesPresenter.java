/*
 * Fetches the list of unread notices and hands it to the fragment. The subscriber is built without
 * a view, so the loading dialog is dismissed by hand in both outcomes. On failure the fragment is
 * also asked to refresh, after the default failure handling has run.
 */
package com.market.bee.domain.helper;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.NoticeUnreadBean;
import com.market.bee.domain.services.MsgLoader;
import com.market.bee.page.message.MyMessagesFragment;

import java.util.List;

public class MyMessagesPresenter extends BasePresenter<MyMessagesFragment> {

    public void loadUnreadMessages() {
        MsgLoader.getInstance()
                .loadUnreadNotices()
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<NoticeUnreadBean>>() {
                    @Override
                    public void onSuccess(List<NoticeUnreadBean> list) {
                        getV().dismissLoadingDialog();
                        getV().setUnreadData(list);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                        // The fragment's refresh runs only after a failed load, never after a
                        // successful one.
                        getV().refresh();
                    }
                });
    }
}
