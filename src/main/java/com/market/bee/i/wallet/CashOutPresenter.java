/*
 * Backs the cash-out activity: loading the wallet, binding an Alipay or WeChat account from a
 * code, and submitting a withdrawal. Each request composes requestDefault, binds to the activity's
 * lifecycle and reports back through one view method, closing the loading dialog on both success
 * and failure. Only submitCashOut shows the error text to the user. The other calls leave failures
 * to the base onFail.
 */
package com.market.bee.i.wallet;

import android.util.Log;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.MyWallet;
import com.market.bee.domain.bean.SaveCashOut;
import com.market.bee.domain.bean.WeiXinLoginCode;
import com.market.bee.domain.services.WalletLoader;
import com.market.bee.page.wallet.CashOutActivity;

public class CashOutPresenter extends BasePresenter<CashOutActivity> {

    /**
     * The four arguments go to saveCashOut unchanged. On failure the error's message is passed
     * to showTs before the dialog closes.
     */
    public void submitCashOut(String type, String amount, String serviceRate, String payPassword) {
        WalletLoader.getInstance().saveCashOut(type, amount, serviceRate, payPassword)
                .compose(this.<SaveCashOut>requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SaveCashOut>() {
                    @Override
                    public void onSuccess(SaveCashOut saveCashOut) {
                        // The view gets the result before the dialog closes.
                        getV().onCashOutSubmitted(saveCashOut);
                        getV().dismissLoadingDialog();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // The NetError's message is shown as it is, with no fallback text supplied
                        // here.
                        getV().showTs(error.getMessage());
                        getV().dismissLoadingDialog();
                    }
                });
    }

    /**
     * Sends the code to loginWithAlipay. The answer comes back as a WeiXinLoginCode and goes to
     * onWxLoginSuccess, which is the same result type the WeChat bind uses.
     */
    public void requestAlipayLogin(String code) {
        WalletLoader.getInstance().loginWithAlipay(code)
                .compose(this.<WeiXinLoginCode>requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<WeiXinLoginCode>() {
                    @Override
                    public void onSuccess(WeiXinLoginCode weiXinLoginCode) {
                        getV().onWxLoginSuccess(weiXinLoginCode);
                        getV().dismissLoadingDialog();
                        // Writes a fixed debug line to logcat after the view has been updated.
                        Log.d("11111suceee","11111111111111111");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // Logs the failure message at debug level before closing the dialog.
                        Log.d("11111error",error.getMessage());
                        getV().dismissLoadingDialog();
                    }
                });
    }

    /**
     * Sends the code to loginWithWeChat and passes the result to onWxBound rather than
     * onWxLoginSuccess, so each kind of binding reaches its own view method.
     */
    public void requestWeixinBind(String code) {
        WalletLoader.getInstance().loginWithWeChat(code)
                .compose(this.<WeiXinLoginCode>requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<WeiXinLoginCode>() {
                    @Override
                    public void onSuccess(WeiXinLoginCode weiXinLoginCode) {
                        getV().onWxBound(weiXinLoginCode);
                        getV().dismissLoadingDialog();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                    }
                });
    }

    /**
     * Same request and flow as MyWalletPresenter.loadWallet, with showWallet on this activity as
     * the target.
     */
    public void loadWallet() {
        WalletLoader.getInstance().getMyWallet()
                .compose(this.<MyWallet>requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyWallet>() {
                    @Override
                    public void onSuccess(MyWallet wallet) {
                        getV().showWallet(wallet);
                        getV().dismissLoadingDialog();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                    }
                });
    }
}
