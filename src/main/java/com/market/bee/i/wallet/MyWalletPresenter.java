/*
 * Fetches the user's wallet for the wallet activity and shows it. The wallet goes to showWallet
 * before the loading dialog closes. A failure runs the base onFail and then closes the dialog, and
 * no view method is called with data.
 */
package com.market.bee.i.wallet;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.MyWallet;
import com.market.bee.domain.services.WalletLoader;
import com.market.bee.page.wallet.MyWalletActivity;

public class MyWalletPresenter extends BasePresenter<MyWalletActivity> {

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
