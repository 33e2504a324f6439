/*
 * Loads one page of the user's purchases and shows that page's list in the view.
 */
package com.market.bee.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.MyBuy;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.mine.MyBuyActivity;

public class MyBuyPresenter extends BasePresenter<MyBuyActivity> {

    /**
     * 加载我的购买列表
     */
    public void loadMyBuys(int pageIndex, int pageSize) {
        // Here the lifecycle binding is composed before requestVoid. Only getList reaches the
        // view. Failures get the default handling and no view call, and no dialog is dismissed.
        UserInfoLoader.getInstance().getMyGoods(pageIndex, pageSize)
                .compose(getV().bindToLifecycle())
                .compose(requestVoid())
                .subscribe(new ApiSubscriber<ListResult<MyBuy>>(getV(), true) {
                    @Override
                    public void onSuccess(ListResult<MyBuy> result) {
                        getV().showBuyList(result.getList());
                    }
                });
    }
}
