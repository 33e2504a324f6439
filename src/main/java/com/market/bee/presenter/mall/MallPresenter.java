/*
 * Loads one page of mall data and returns each result or error to the view, tagged with its page
 * number.
 */
package com.market.bee.presenter.mall;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.MallBean;
import com.market.bee.domain.services.MallLoader;
import com.market.bee.page.mall.MallFragment;

public class MallPresenter extends BasePresenter<MallFragment> {

    /**
     * 加载商城的相关数据
     *
     * @param page page
     */
    public void loadMallPage(final int page) {
        // Uses requestVoid and makes no dialog call. page is captured so onDataLoaded and
        // onLoadError know which page each outcome belongs to.
        MallLoader.getInstance().loadMallData(page)
                .compose(requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MallBean>() {
                    @Override
                    public void onSuccess(MallBean result) {
                        getV().onDataLoaded(page,result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // super.onFail is not called, so the default failure handling is skipped
                        // and the view alone deals with the error.
                        getV().onLoadError(page,error);
                    }
                });
    }
}
