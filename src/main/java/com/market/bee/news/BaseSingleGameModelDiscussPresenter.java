/*
 * Loads a category's article list and toggles an article's praise state for the discussion
 * fragment. Each ArticleLoader request is composed with the presenter's request transformer and
 * the view's bindToLifecycle before an ApiSubscriber passes the outcome back to the view.
 * togglePraise changes the passed ArticleItemBean in place once the server accepts, then asks the
 * view to redraw that position.
 */
package com.market.bee.news;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.ArticleLoader;
import com.market.bee.page.gamecenter.BaseSingleGameModelDiscussFragment;

public class BaseSingleGameModelDiscussPresenter
    extends BasePresenter<BaseSingleGameModelDiscussFragment> {

  public void loadDiscussions(int cateId, final int page) {
    ArticleLoader.getInstance()
        .loadArticleList(cateId, page, null)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<ListResult<ArticleItemBean>>() {
          // On failure only ApiSubscriber's own handling runs and the view gets no call, so
          // onDataLoaded is the only way this request reaches the fragment.
          @Override protected void onFail(NetError error) {
            super.onFail(error);
          }

          @Override public void onSuccess(ListResult<ArticleItemBean> result) {

            getV().onDataLoaded(result);
          }
        });
  }

  // 点赞 || 取消点赞
  public void togglePraise(final int position, final ArticleItemBean item) {
    ArticleLoader.getInstance()
        .toggleArticlePraise(item.getId(), item.getPraiseStatus())
        .compose(requestDefault())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<Object>() {
          @Override protected void onFail(NetError error) {
            super.onFail(error);
            getV().dismissLoadingDialog();
            getV().showTs("点赞失败");
          }

          @Override public void onSuccess(Object o) {
            getV().dismissLoadingDialog();
            // ~status & 1 keeps only the flipped low bit, so 0 becomes 1 and 1 becomes 0. The
            // request already sent the status from before this flip.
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
