/*
 * Fetches one page of gift packs for a game through HomeLoader and delivers the list to the
 * fragment. onGiftsRequestEnded is attached with doFinally so the fragment learns when the request
 * has ended, whatever the outcome.
 */
package com.market.bee.presenter.gamedetail;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameGift;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.gamedetail.GameDetailGiftFragment;

public class GameDetailGiftPresenter extends BasePresenter<GameDetailGiftFragment> {

  public void loadGifts(final int page, int gameId) {
    HomeLoader.getInstance()
        .loadGameGifts(page, gameId)
        .compose(requestVoid())
        .compose(getV().bindToLifecycle())
        .doFinally(getV()::onGiftsRequestEnded)
        .subscribe(new ApiSubscriber<ListResult<GameGift>>(getV(), true) {
          // page is final so the callback hands it back with the list. The dialog closes on both
          // success and error.
          @Override public void onSuccess(ListResult<GameGift> result) {
            getV().dismissLoadingDialog();
            getV().onGiftsLoaded(page, result.getList());
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            getV().dismissLoadingDialog();
          }
        });
  }
}
