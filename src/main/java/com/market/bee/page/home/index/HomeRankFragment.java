/*
 * Shows a paged ranking list of HomeActivities in a pull-to-refresh recycler. It asks the
 * presenter for pages, and results come back through onListLoaded. pageIndex is the shared cursor:
 * a refresh resets it to 1, a load-more requests its current value, and onListLoaded advances it
 * after each page it accepts. A page received while pageIndex is 1 replaces the adapter contents,
 * and any later non-empty page is appended. Tapping a row opens its navigation content through
 * ArticleNavigator, but only when that content is non-empty.
 */
package com.market.bee.page.home.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.adapter.HomeRankAdapter;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.auth.ArticleNavigator;
import com.market.bee.domain.bean.HomeActivities;
import com.market.bee.domain.result.ListResult;
import com.market.bee.presenter.home.rank.HomeRankPresenter;
import com.market.bee.util2.RecyclerClickHelper;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @description 排行
 */

public class HomeRankFragment extends BaseMvpFragment<HomeRankPresenter> {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;
    @BindView(R.id.empty_view)
    View emptyView;

    Unbinder unbinder;

    /**
     * pageIndex is the next page to request, counted from 1. pageSize asks for 10 items per
     * request.
     */
    private int pageIndex = 1, pageSize = 10;
    private HomeRankAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_rank;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecycler();
        // initRecycler runs first so the adapter exists before any result can reach onListLoaded.
        getPresenter().loadHomeActivities(pageIndex, pageSize);
        bindListeners();
    }

    private void bindListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            lottieAnimationView.playAnimation();
            // Resetting to 1 makes onListLoaded treat the response as a first page, so it replaces
            // the items and clears no-more-data.
            pageIndex = 1;
            getPresenter().loadHomeActivities(pageIndex, pageSize);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            lottieLoadAnimationView.playAnimation();
            // Requests pageIndex without incrementing it, because onListLoaded already advanced it
            // after the previous page. For example, after page 1 loads, this asks for page 2.
            getPresenter().loadHomeActivities(pageIndex, pageSize);
        });
        RecyclerClickHelper.attach(recycleView)
                .setOnItemClickListener((recyclerView1, position, v) -> {
                    // position indexes the adapter's items directly.
                    HomeActivities homeActivities = adapter.getItems().get(position);
                    if (!TextUtils.isEmpty(homeActivities.getNavContent())) {
                        ArticleNavigator.navigate(getActivity(), homeActivities.getNavContent());
                    }
                });
    }

    /**
     * 初始化
     */
    private void initRecycler() {
        adapter = new HomeRankAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter);
        recycleView.setEmptyView(emptyView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator still active when the fragment stops.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public HomeRankPresenter newPresenter() {
        return new HomeRankPresenter();
    }

    /**
     * Ends both indicators and pauses both animations without touching pageIndex, so the next
     * refresh or load-more asks for the same page again.
     */
    public void onRetry() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        lottieAnimationView.pauseAnimation();
        lottieLoadAnimationView.pauseAnimation();
    }

    /**
     * 刷新数据
     */
    public void onListLoaded(ListResult<HomeActivities> result) {
        List<HomeActivities> homeActivitiesList = result.getList();
        // A pageIndex of 1 marks a first page. For example, after a refresh the list is replaced
        // and pageIndex becomes 2.
        if (pageIndex == 1) {
            adapter.setItems(homeActivitiesList);
            pageIndex++;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
            lottieAnimationView.pauseAnimation();
            // Leaves the paused refresh animation at 15% progress.
            lottieAnimationView.setProgress(0.15f);
        } else {
            // An empty later page appends nothing and leaves pageIndex unchanged, so the next
            // load-more requests that same page again.
            if (homeActivitiesList.size() > 0) {
                adapter.addItems(homeActivitiesList);
                pageIndex++;
            }
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }
}
