/*
 * Shows a paged list of ComeInList entries with pull-to-refresh and load-more. Each request goes
 * through the presenter's loadComeInList with the shared page and pageSize. The presenter reports
 * back through onOrderListLoaded, which replaces the rows for page 1 and appends them otherwise.
 * page advances only when a page arrives.
 */
package com.market.bee.page.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.adapter.CashComeinListAdapter;
import com.market.bee.base.BaseActivity;
import com.market.bee.domain.bean.ComeInList;
import com.market.bee.domain.result.ListResult;
import com.market.bee.i.wallet.CashComeInListPresenter;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashComeInOrderActivity extends BaseActivity<CashComeInListPresenter> {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieRefresh;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * The next page to request, counted from 1. It is set back to 1 by refresh and raised by
     * onOrderListLoaded.
     */
    private int page = 1;
    private int pageSize = 10;
    private CashComeinListAdapter adapter;

    private void bindListeners() {
        ivBack.setOnClickListener(v -> finish());
        // pull to refresh: reload from the first page
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            lottieRefresh.playAnimation();
            page = 1;
            // Refresh and load-more pass false as the third argument, while the first load in
            // initData passes true.
            getPresenter().loadComeInList(page, pageSize, false);
        });
        // load more: fetch the next page
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            lottieLoadAnimationView.playAnimation();
            // page is left unchanged here, so a load that returns no rows is retried with the same
            // page number.
            getPresenter().loadComeInList(page, pageSize, false);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("收入记录");
        getPresenter().loadComeInList(page, pageSize, true);

        adapter = new CashComeinListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        recycleView.setEmptyView(emptyView);

        bindListeners();
    }

    @Override
    public CashComeInListPresenter newPresenter() {
        return new CashComeInListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out_order;
    }

    /**
     * Applies a loaded page. page selects the branch: 1 means replace and finish the refresh, any
     * other value means append and finish the load-more.
     */
    public void onOrderListLoaded(ListResult<ComeInList> result) {
        // After page 1 is stored, page becomes 2. resetNoMoreData re-enables load-more for the
        // fresh list.
        if (page == 1) {
            adapter.setItems(result.getList());
            page++;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
            lottieRefresh.pauseAnimation();
            lottieRefresh.setProgress(0.15f);
        } else {
            // A non-empty page is appended and moves page forward. For example, rows for page 2
            // make the next load-more ask for page 3, while an empty page 2 leaves page at 2.
            if (result.getList().size() > 0) {
                adapter.addItems(result.getList());
                page++;
            }
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }
}
