/*
 * Drives the game sub-account page through UserInfoLoader. It loads the sub-account list, confirms
 * a scanned QR code against a sub-account, and registers a game account from a QR code. Each
 * request is bound to the page with bindToLifecycle and then passed through requestDefault before
 * subscribing. Every success and failure callback here first dismisses the loading dialog, so
 * callers are expected to have shown one. The list and confirm calls handle errors in onError and
 * close the page, while the two register calls handle errors in onFail and keep the page open.
 */
package com.market.bee.presenter.account;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.GameSubAccountsResult;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.account.GameAccountPageFragment;

public class GameAccountPresenter extends BasePresenter<GameAccountPageFragment> {

    /**
     * A launchType of 2 loads the list through scanQrcode; any other value uses
     * getGameSubAccounts. Both paths render the same GameSubAccountsResult the same way.
     */
    public void loadSubAccounts(String pkgId, int launchType) {
        if (launchType == 2) {
            // bindToLifecycle is applied first, so the subscription ends when the page's lifecycle
            // ends and the callbacks below are not run against a finished page.
            UserInfoLoader.getInstance().scanQrcode(pkgId)
                    .compose(getV().bindToLifecycle())
                    .compose(requestDefault())
                    .subscribe(new ApiSubscriber<GameSubAccountsResult>() {
                        @Override
                        public void onSuccess(GameSubAccountsResult result) {
                            getV().dismissLoadingDialog();
                            getV().showSubAccounts(result);
                        }

                        @Override
                        public void onError(Throwable err) {
                            // The base subscriber's onError runs first. The page is then closed
                            // with the error text, so a failed load never leaves an empty list on
                            // screen.
                            super.onError(err);
                            getV().dismissLoadingDialog();
                            getV().showMessageAndFinish(err.getMessage());
                        }
                    });
        } else {
            UserInfoLoader.getInstance().getGameSubAccounts(pkgId)
                    .compose(getV().bindToLifecycle())
                    .compose(requestDefault())
                    .subscribe(new ApiSubscriber<GameSubAccountsResult>() {
                        @Override
                        public void onSuccess(GameSubAccountsResult result) {
                            getV().dismissLoadingDialog();
                            getV().showSubAccounts(result);
                        }

                        @Override
                        public void onError(Throwable err) {
                            super.onError(err);
                            getV().dismissLoadingDialog();
                            getV().showMessageAndFinish(err.getMessage());
                        }
                    });
        }
    }

    /**
     * Sends the sub-account id and the QR code to verifyScanResult. Both outcomes end the page:
     * success through finishIfAttached, and failure through showMessageAndFinish after the error
     * text is shown.
     */
    public void unbindSubAccount(String ucid, String qrCode) {
        UserInfoLoader.getInstance().verifyScanResult(ucid, qrCode)
                .compose(getV().bindToLifecycle())
                .compose(requestDefault())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onError(Throwable err) {
                        super.onError(err);
                        getV().dismissLoadingDialog();
                        getV().showMessageAndFinish(err.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        getV().dismissLoadingDialog();
                        // The result body is ignored; only the call completing matters here.
                        getV().finishIfAttached();
                    }
                });
    }

    /**
     * Passes the QR code to registerGameAccount. Failures arrive as NetError through onFail and
     * leave the page open. Success shows the PC-side result.
     */
    public void registerGameAccount(String qrCode) {
        UserInfoLoader.getInstance().registerGameAccount(qrCode)
                .compose(getV().bindToLifecycle())
                .compose(requestDefault())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onFail(NetError error) {
                        // super.onFail keeps the base class's failure handling. The page is not
                        // finished, and showError receives the whole NetError rather than just its
                        // message as in the load path.
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        getV().dismissLoadingDialog();
                        getV().showRegisterResultOnPc();
                    }
                });
    }

    /**
     * Same flow as registerGameAccount, but through registerGameAccountLegacy and also sending the
     * pid.
     */
    public void registerGameAccountLegacy(String pid, String qrCode) {
        UserInfoLoader.getInstance().registerGameAccountLegacy(pid, qrCode)
                .compose(getV().bindToLifecycle())
                .compose(requestDefault())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        getV().dismissLoadingDialog();
                        getV().showRegisterResultOnPc();
                    }
                });
    }
}
