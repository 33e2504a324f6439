/*
 * Drives the common article list fragment with two paged loaders, the user's own articles and a
 * category list filtered by tags, plus a praise toggle. Both loaders hand the page number back
 * with the result or to showEmpty. This lets the fragment tell a first page from a later one. The
 * toggle edits the ArticleItemBean in place and redraws it at the caller's position.
 */
package com.market.bee.presenter.article;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.ArticleLoader;
import com.market.bee.page.home.CommonArticleListFragment;

public class MineArticlePresenter extends BasePresenter<CommonArticleListFragment> {

  public void loadMineArticles(final int page) {

    ArticleLoader
        .getInstance()
        .requestMineArticles(page)
        .compose(requestVoid())
        .compose(getV().<ListResult<ArticleItemBean>>bindToLifecycle())
        .subscribe(new ApiSubscriber<ListResult<ArticleItemBean>>() {
          // Any failure, not just an empty list, ends in showEmpty for the requested page.
          @Override protected void onFail(NetError error) {
            super.onFail(error);
            getV().showEmpty(page);
          }

          @Override public void onSuccess(ListResult<ArticleItemBean> result) {
            getV().onDataLoaded(result, page);
          }
        });

  }

  public void loadArticles(final int cateId, final int page, final String tags) {
    ArticleLoader.getInstance()
        .loadArticleList(cateId, page, tags)
        .compose(requestVoid())
        .compose(getV().<ListResult<ArticleItemBean>>bindToLifecycle())
        .subscribe(new ApiSubscriber<ListResult<ArticleItemBean>>() {
          @Override protected void onFail(NetError error) {
            super.onFail(error);
            getV().showEmpty(page);
          }

          @Override public void onSuccess(ListResult<ArticleItemBean> result) {
            getV().onDataLoaded(result, page);
          }
        });
  }

  // 点赞 || 取消点赞
  public void togglePraise(final int position, final ArticleItemBean item) {
    // The current praise status is read when this call is made. The server therefore receives the
    // pre-toggle value, and the item is only flipped later in onSuccess.
    ArticleLoader.getInstance()
        .toggleArticlePraise(item.getId(), item.getPraiseStatus())
        .compose(requestDefault())
        .compose(getV().<Object>bindToLifecycle())
        .subscribe(new ApiSubscriber<Object>() {
          @Override protected void onFail(NetError error) {
            super.onFail(error);
            getV().dismissLoadingDialog();
            getV().showTs("点赞失败");
          }

          @Override public void onSuccess(Object o) {
            getV().dismissLoadingDialog();
            // Worked case: status 1 and count 3 become status 0 and count 2, while status 0
            // becomes status 1 with the count raised by one.
            item.setPraiseStatus(~item.getPraiseStatus() & 1);
            if (item.getPraiseStatus() == 1) {
              item.setPraiseCount(item.getPraiseCount() + 1);
            } else {
              item.setPraiseCount(item.getPraiseCount() > 0 ? item.getPraiseCount() - 1 : 0);
            }
            getV().updateItem(position, item);
          }
        });
  }
}
