/*
 * Loads the article categories for the home circle tab. On success it shows them; on failure it
 * switches the view to its empty state. The loading dialog is closed on both outcomes.
 */
package com.market.bee.presenter.home;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.CateInfoBean;
import com.market.bee.domain.services.ArticleLoader;
import com.market.bee.page.home.HomeCircleFragment;

import java.util.List;

public class HomeCirclePresenter extends BasePresenter<HomeCircleFragment> {

    /**
     * 加载首页圈子的模块信息
     */
    public void loadCategories() {
        // The whole list goes to showCategories as returned. An empty list still counts as success
        // and does not trigger showEmpty.
        ArticleLoader.getInstance().loadArticleCategories()
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<CateInfoBean>>() {
                    @Override
                    public void onSuccess(List<CateInfoBean> result) {
                        getV().dismissLoadingDialog();
                        getV().showCategories(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                        // Only a failed request shows the empty state, after the default failure
                        // handling and the dialog close.
                        getV().showEmpty();
                    }
                });
    }
}
