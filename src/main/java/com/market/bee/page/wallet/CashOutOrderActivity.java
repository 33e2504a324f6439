/*
 * Shows the user's withdrawal records as a paged list filtered by status. A dropdown of status
 * choices, pull-to-refresh and load-more all request pages through the presenter using the shared
 * pageIndex, pageSize and statusFilter. onListLoaded replaces the list on page 1 or appends later
 * pages, and advances pageIndex after each page it accepts. initData has to create the choice
 * popup before initListeners attaches its listener.
 */
package com.market.bee.page.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.adapter.CashOutListAdapter;
import com.market.bee.base.BaseActivity;
import com.market.bee.domain.bean.CashOutChoice;
import com.market.bee.domain.bean.CashOutList;
import com.market.bee.domain.result.ListResult;
import com.market.bee.i.wallet.CashOutListPresenter;
import com.market.bee.widget.popupwindow.CashOutChoicePpw;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CashOutOrderActivity extends BaseActivity<CashOutListPresenter> {
    private CashOutListAdapter adapter;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.choice_cash_out_layout)
    LinearLayout choiceCashOutLayout;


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

    private CashOutChoicePpw choicePopup;
    /**
     * Status codes 0 through 5 in display order; the preselected first entry has code 0, matching
     * the initial statusFilter.
     */
    private List<CashOutChoice> choices = new ArrayList<>();

    /**
     * pageIndex is the next page to request; it starts at 1 and only onListLoaded moves it
     * forward.
     */
    private int pageIndex = 1, pageSize = 10;
    /**
     * Status code sent with every request and compared against each response's status in
     * onListLoaded.
     */
    private int statusFilter = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out_order;
    }

    private void initListeners() {
        ivBack.setOnClickListener(v -> finish());
        choiceCashOutLayout.setOnClickListener(v -> showChoicePopup());
        // Choosing a status resets to page 1, so the response replaces the list instead of being
        // appended to it.
        choicePopup.setChoiceListener(cashOutChoice -> {
            String cashStatusString = cashOutChoice.getText();
            tvTitleRight.setText(cashStatusString);
            statusFilter = cashOutChoice.getStatue();
            pageIndex = 1;
            getPresenter().loadCashOutList(pageIndex, pageSize, statusFilter, true);
        });

        // Pull-to-refresh resets to page 1.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            lottieRefresh.playAnimation();
            pageIndex = 1;
            getPresenter().loadCashOutList(pageIndex, pageSize, statusFilter, false);
        });
        // No reset here: pageIndex already points past the last loaded page, for example 2 after
        // the first page arrives.
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            lottieLoadAnimationView.playAnimation();
            getPresenter().loadCashOutList(pageIndex, pageSize, statusFilter, false);
        });
    }

    private void showChoicePopup() {
        choicePopup.showAsDropDown(tvTitleRight, 0, 0);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("提现记录");
        choiceCashOutLayout.setVisibility(View.VISIBLE);

        choices.add(new CashOutChoice("全部", true, 0));
        choices.add(new CashOutChoice("审核中", false, 1));
        choices.add(new CashOutChoice("提现处理中", false, 2));
        choices.add(new CashOutChoice("已完成", false, 3));
        choices.add(new CashOutChoice("提现取消", false, 4));
        choices.add(new CashOutChoice("提现驳回", false, 5));
        // Must exist before initListeners runs, because that method sets the popup's choice
        // listener.
        choicePopup = new CashOutChoicePpw(this, choices, "cash");
        getPresenter().loadCashOutList(pageIndex, pageSize, statusFilter, true);

        adapter = new CashOutListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter);
        recycleView.setEmptyView(emptyView);

        initListeners();
    }

    @Override
    public CashOutListPresenter newPresenter() {
        return new CashOutListPresenter();
    }

    public void onListLoaded(int status, ListResult<CashOutList> result) {
        List<CashOutList> list = result.getList();
        // A page of a filter left meanwhile only ends its load-more; the new filter's page 1 follows.
        if (status != statusFilter) {
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            return;
        }
        // Page 1 covers the initial load, a refresh and a filter change; it replaces the items and
        // clears any no-more-data state left by earlier load-mores.
        if (pageIndex == 1) {
            adapter.setItems(list);
            pageIndex++;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
            lottieRefresh.pauseAnimation();
            // Stops the refresh animation at a set progress instead of leaving it mid-play.
            lottieRefresh.setProgress(0.15f);
        } else {
            // An empty later page leaves pageIndex unchanged, so the next load-more asks for the
            // same page again; with pages 1 and 2 loaded, pageIndex is 3 and stays 3 after an
            // empty page 3.
            if (list.size() > 0) {
                adapter.addItems(list);
                pageIndex++;
            }
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }
}
