/*
 * Presenter for a game gift-pack detail page that loads the pack's info, claims a gift code and
 * reports shares. The code request closes the loading dialog on both outcomes and passes the code
 * to a copy dialog. The info request only shows its result and closes nothing. The share report
 * updates the view on neither path.
 */
package com.market.bee.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameGiftInfo;
import com.market.bee.domain.bean.GiftCode;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.page.mine.GameGiftDetailActivity;

public class GameGiftDetailPresenter extends BasePresenter<GameGiftDetailActivity> {

    /**
     * 加载游戏礼包CODE
     *
     * @param bagId bagId
     */
    public void loadGiftCode(int bagId) {
        // Uses requestDefault, while loadGiftInfo uses requestVoid. Of the three requests, only
        // this one calls dismissLoadingDialog.
        HomeLoader.getInstance().loadGiftCode(bagId)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GiftCode>(getV(), true) {
                    @Override
                    public void onSuccess(GiftCode result) {
                        getV().dismissLoadingDialog();
                        getV().showCopyDialog(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog closes before super.onError runs the default error handling.
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取礼包详情
     *
     * @param bagId bagId
     */
    public void loadGiftInfo(int bagId) {
        // The bagId is passed through unchanged, and the GameGiftInfo goes to showGiftInfo as
        // returned.
        HomeLoader.getInstance().loadGameGiftInfo(bagId)
                .compose(requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GameGiftInfo>(getV(), true) {
                    @Override
                    public void onSuccess(GameGiftInfo result) {
                        getV().showGiftInfo(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures get only the default handling. The view is not told and no
                        // dialog is dismissed.
                        super.onError(e);
                    }
                });
    }

    /**
     * 上报分享
     *
     * @param type   分享类型
     * @param giftId 礼包ID
     */
    public void reportShare(int type, int giftId) {
        // type and giftId are sent as given. The result of the report is discarded.
        HomeLoader.getInstance().shareGame(type, giftId)
                .compose(requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV(), true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // Success only writes a debug log; the view is not updated.
                        Log.d("shareStatic", "onSuccess: ");
                    }
                });
    }
}
