/*
 * Requests one page of the download game list for a category through HomeLoader and passes the
 * ListResult to the fragment's onGameListLoaded. On error only ApiSubscriber's base handling runs,
 * and this presenter makes no view call of its own.
 */
package com.market.bee.news;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamecenter.StoneCenterDownLoadFragment;

public class StoneCenterDownloadPresenter extends BasePresenter<StoneCenterDownLoadFragment> {

  public void loadDownloadList(int cateId, int page, int size) {
    HomeLoader.getInstance()
        .loadShiQiGames(cateId, page, size)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .subscribe(new ApiSubscriber<ListResult<GameBean>>(getV(), true) {
          @Override public void onSuccess(ListResult<GameBean> result) {
            getV().onGameListLoaded(result);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }
}
