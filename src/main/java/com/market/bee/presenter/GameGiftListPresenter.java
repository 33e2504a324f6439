package com.market.bee.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameGift;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.mine.GameGiftListActivity;

public class GameGiftListPresenter extends BasePresenter<GameGiftListActivity> {

    /**
     * 游戏详情里的礼包列表
     *
     * @param page    页码
     * @param perpage 每页数量
     * @param gameId  游戏ID
     */
    public void loadGiftList(int page, int perpage, int gameId) {
        // The arguments go straight to loadGameGiftsPage. Only result.getList() reaches the
        // view; the other ListResult fields are not used.
        HomeLoader.getInstance().loadGameGiftsPage(page, perpage, gameId)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .doFinally(getV()::onGiftListRequestEnded)
                .subscribe(new ApiSubscriber<ListResult<GameGift>>(getV(), true) {
                    @Override
                    public void onSuccess(ListResult<GameGift> result) {
                        getV().dismissLoadingDialog();
                        getV().showGiftList(result.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is closed after the base error handling.
                        getV().dismissLoadingDialog();
                    }
                });
    }

}
