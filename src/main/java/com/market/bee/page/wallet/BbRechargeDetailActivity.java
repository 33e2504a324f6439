/*
 * Shows a paged list of MyBList entries that can be filtered by a status code. initData sets up a
 * three-choice filter popup and the list, then requests page 1 from the presenter.
 * Pull-to-refresh, load-more and filter changes all call loadRechargeDetails with the shared page,
 * pageSize and status fields. The presenter reports back through onDetailListLoaded, which
 * advances page. A result is ignored if its status no longer matches the current filter.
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
import com.market.bee.adapter.BbRechargeDetailAdapter;
import com.market.bee.base.BaseActivity;
import com.market.bee.domain.bean.CashOutChoice;
import com.market.bee.domain.bean.MyBList;
import com.market.bee.i.wallet.BbRechargeDetailPresenter;
import com.market.bee.widget.popupwindow.CashOutChoicePpw;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BbRechargeDetailActivity extends BaseActivity<BbRechargeDetailPresenter> {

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

    /**
     * The next page to request, counted from 1. It becomes 2 once page 1 arrives and then goes up
     * by one for each non-empty later page.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * The current filter code, taken from the selected choice: 0, 1 or 2.
     */
    private int status = 0;
    private CashOutChoicePpw cashOutChoicePopup;
    private List<CashOutChoice> choices = new ArrayList<>();
    private BbRechargeDetailAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("B币明细");
        choiceCashOutLayout.setVisibility(View.VISIBLE);

        // The first choice, with status 0, starts selected, which matches the initial value of
        // status.
        choices.add(new CashOutChoice("全部", true, 0));
        choices.add(new CashOutChoice("收入", false, 1));
        choices.add(new CashOutChoice("支出", false, 2));
        cashOutChoicePopup = new CashOutChoicePpw(this, choices, "bb");

        adapter = new BbRechargeDetailAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        recycleView.setEmptyView(emptyView);

        // The first request is made only after the adapter is attached, so the page 1 callback
        // finds a ready adapter.
        getPresenter().loadRechargeDetails(page, pageSize, status);

        bindListeners();
    }

    private void bindListeners() {
        ivBack.setOnClickListener(v -> finish());
        choiceCashOutLayout.setOnClickListener(v -> showCashOutChoicePopup());
        // Picking a filter resets paging to page 1, so the next result replaces the list instead
        // of being appended to the old filter's rows.
        cashOutChoicePopup.setChoiceListener(choice -> {
            String title = choice.getText();
            status = choice.getStatue();
            tvTitleRight.setText(title);
            page = 1;
            getPresenter().loadRechargeDetails(page, pageSize, status);
        });
        // pull to refresh: reload from the first page
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            lottieRefresh.playAnimation();
            // Resetting page makes the callback take its replace branch and restart paging.
            page = 1;
            getPresenter().loadRechargeDetails(page, pageSize, status);
        });
        // load more: fetch the next page
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            lottieLoadAnimationView.playAnimation();
            // page is not advanced here; only a successful callback advances it. So a failed or
            // empty load-more asks for the same page again next time.
            getPresenter().loadRechargeDetails(page, pageSize, status);
        });
    }

    private void showCashOutChoicePopup() {
        cashOutChoicePopup.showAsDropDown(tvTitleRight, 0, 0);
    }

    @Override
    public BbRechargeDetailPresenter newPresenter() {
        return new BbRechargeDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_detail;
    }

    /**
     * Handles a loaded page. page tells a first page from a later one, and the branch taken also
     * decides which indicator is stopped.
     */
    public void onDetailListLoaded(int requestedStatus, List<MyBList> list) {
        // A page of a filter left meanwhile only ends its load-more; the new filter's page 1 follows.
        if (requestedStatus != status) {
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            return;
        }
        // First page, from the initial load, a refresh or a filter change: the rows are replaced
        // and the next request will be for page 2.
        if (page == 1) {
            adapter.setItems(list);
            page++;
            smartRefreshLayout.finishRefresh();
            // Clears any no-more-data state left by the previous list, so load-more works again
            // after a refresh.
            smartRefreshLayout.resetNoMoreData();
            lottieRefresh.pauseAnimation();
            // Leaves the refresh animation at a fixed frame rather than its start.
            lottieRefresh.setProgress(0.15f);
        } else {
            // An empty later page keeps page unchanged. For example, with page 3 requested and
            // nothing returned, the next load-more asks for page 3 again.
            if (list.size() > 0) {
                adapter.addItems(list);
                page++;
            }
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }
}
