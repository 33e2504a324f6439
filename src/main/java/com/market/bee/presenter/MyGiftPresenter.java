/*
 * Loads one page of the user's gifts and shows that page's list in the view.
 */
package com.market.bee.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.MyGift;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.mine.MyGiftFragment;

public class MyGiftPresenter extends BasePresenter<MyGiftFragment> {

    /**
     * 获取我的礼包列表
     */
    public void loadMyGifts(int pageIndex, int pageSize) {
        // The lifecycle binding is composed before requestVoid. Only getList reaches the view.
        // Failures get the default handling and no view call.
        UserInfoLoader.getInstance().getMyGifts(pageIndex, pageSize)
                .compose(getV().bindToLifecycle())
                .compose(requestVoid())
                .subscribe(new ApiSubscriber<ListResult<MyGift>>(getV(),true) {
                    @Override
                    public void onSuccess(ListResult<MyGift> result) {
                        getV().showGifts(result.getList());
                    }
                });
    }
}
