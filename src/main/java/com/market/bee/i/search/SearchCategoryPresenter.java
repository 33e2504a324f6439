package com.market.bee.i.search;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.CateInfoBean;
import com.market.bee.domain.services.ArticleLoader;
import com.market.bee.page.search.SearchFragment;

import java.util.List;

/**
 * Loads category lists for the search screen. The article and game lists both feed setupTabs, so
 * whichever answer arrives last decides the tabs.
 */
public class SearchCategoryPresenter extends BasePresenter<SearchFragment> {

    /**
     * Requests the article categories. On success the list builds the tabs. On failure the view
     * state is reset after the dialog closes.
     */
    public void loadArticleCategories() {
        ArticleLoader.getInstance().loadArticleCategories()
                .compose(this.<List<CateInfoBean>>requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<CateInfoBean>>() {
                    @Override
                    public void onSuccess(List<CateInfoBean> cateInfoBeen) {
                        getV().dismissLoadingDialog();
                        getV().setupTabs(cateInfoBeen);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                        getV().resetState();
                    }
                });
    }

    /**
     * Follows the same flow as loadArticleCategories but requests the game categories. Success and
     * failure reach the view through the same calls.
     */
    public void loadGameCategories() {
        ArticleLoader.getInstance().loadGameCategories()
                .compose(this.<List<CateInfoBean>>requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<CateInfoBean>>() {
                    @Override
                    public void onSuccess(List<CateInfoBean> cateInfoBeen) {
                        getV().dismissLoadingDialog();
                        getV().setupTabs(cateInfoBeen);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                        getV().resetState();
                    }
                });
    }
}
