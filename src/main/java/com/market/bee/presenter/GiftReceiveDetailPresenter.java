/*
 * Loads the detail of one received gift and passes it to the view. The loading dialog closes
 * whether the request succeeds or fails.
 */
package com.market.bee.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.MyGiftInfo;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.mine.GiftReceiveDetailActivity;

public class GiftReceiveDetailPresenter extends BasePresenter<GiftReceiveDetailActivity> {

    /**
     * 获取我的礼包详情
     */
    public void loadMyGiftInfo(int id) {
        // id is passed through unchanged, and the MyGiftInfo result is shown as returned.
        UserInfoLoader.getInstance().getMyGiftInfo(id)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyGiftInfo>(getV(), true) {

                    @Override
                    public void onSuccess(MyGiftInfo result) {
                        getV().dismissLoadingDialog();
                        getV().showGiftInfo(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog closes before super.onError runs the default error handling,
                        // so a failed load does not leave it open.
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }
                });
    }

}
