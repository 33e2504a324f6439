/*
 * Loads one page of cash-out records for the order activity. page, perpage and status go straight
 * to getCashOutList. Success closes the dialog and then hands over the ListResult with the status,
 * and failure only closes the dialog after the base handling.
 */
package com.market.bee.i.wallet;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.CashOutList;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.WalletLoader;
import com.market.bee.page.wallet.CashOutOrderActivity;

public class CashOutListPresenter extends BasePresenter<CashOutOrderActivity> {

    /**
     * isFirst selects requestDefault for the first load and requestVoid for later pages. Status
     * filters the request and comes back with the rows.
     */
    public void loadCashOutList(int page, int perpage, int status, boolean isFirst) {
        WalletLoader.getInstance().getCashOutList(page, perpage, status)
                .compose(isFirst ? this.<ListResult<CashOutList>>requestDefault() : this.<ListResult<CashOutList>>requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ListResult<CashOutList>>() {
                    @Override
                    public void onSuccess(ListResult<CashOutList> listResult) {
                        getV().dismissLoadingDialog();
                        // status is read inside the anonymous subscriber, so it must stay
                        // effectively final in the method body.
                        getV().onListLoaded(status, listResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                    }
                });
    }
}
