/*
 * Sends a scanned QR code to the server and opens the game account page with the returned
 * sub-accounts. On failure it shows the error and restarts.
 */
package com.market.bee.presenter.home;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameSubAccountsResult;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.home.ScanCodeActivity;

public class ScanCodePresenter extends BasePresenter<ScanCodeActivity> {


    public void loadSubAccounts(final String qrCode) {
        // In this chain the lifecycle binding comes before requestDefault.
        UserInfoLoader.getInstance().scanQrcode(qrCode)
                .compose(getV().bindToLifecycle())
                .compose(requestDefault())
                .subscribe(new ApiSubscriber<GameSubAccountsResult>() {
                    @Override
                    public void onSuccess(GameSubAccountsResult result) {
                        getV().dismissLoadingDialog();
                        // qrCode is captured from the argument and passed on with the result.
                        getV().openGameAccount(qrCode, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getV().dismissLoadingDialog();
                        // e.getMessage() can be null for some throwables; it is passed to
                        // showErrorAndRestart as is.
                        getV().showErrorAndRestart(e.getMessage());
                    }
                });
    }
}
