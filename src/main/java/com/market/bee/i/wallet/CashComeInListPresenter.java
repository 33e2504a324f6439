/*
 * Loads one page of incoming cash records for the order activity. isFirst picks requestDefault for
 * the first page and requestVoid for later ones, so the two kinds of load go through different
 * request setups. Both outcomes close the loading dialog once the answer or the error arrives.
 */
package com.market.bee.i.wallet;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.ComeInList;
import com.market.bee.domain.result.ListResult;
import com.market.bee.domain.services.WalletLoader;
import com.market.bee.page.wallet.CashComeInOrderActivity;

public class CashComeInListPresenter extends BasePresenter<CashComeInOrderActivity> {

    public void loadComeInList(int page, int pageSize, boolean isFirst) {
        WalletLoader.getInstance().getComeInList(page, pageSize)
                .compose(isFirst ? this.<ListResult<ComeInList>>requestDefault() : this.<ListResult<ComeInList>>requestVoid())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ListResult<ComeInList>>() {
                    @Override
                    public void onSuccess(ListResult<ComeInList> comeInListListResult) {
                        // The whole ListResult goes to the view before the dialog closes. No page
                        // number is passed back, unlike the cash-out list.
                        getV().onOrderListLoaded(comeInListListResult);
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
