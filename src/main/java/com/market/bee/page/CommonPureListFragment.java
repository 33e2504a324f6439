/*
 * Base list fragment that wires a RecyclerView, a pull-to-refresh layout and two Lottie indicators
 * to paging calls implemented by subclasses. Pull-down reloads from page 1 and load-more asks for
 * currentPage + 1. The subclass reports completion through onLoadFinished, which stops whichever
 * indicator the refreshing flag selects.
 */
package com.market.bee.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 处理列表页面相同的部分
 * mRecycleView：加载数据
 * mRefreshLayout：刷新加载
 * mEmptyView：无数据时显示
 */
public abstract class CommonPureListFragment<P extends IPresent> extends BaseMvpFragment<P> {

    @BindView(R.id.rcy_common_pure_list) FRecyclerView mRecycleView;
    @BindView(R.id.refreshLayout) protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.v_empty_common_pure_list) View mEmptyView;

    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;

    protected RecyclerView.Adapter adapter;
    /**
     * Read to compute the next page but never advanced in this class, so loadPage implementations
     * must keep it current.
     */
    protected int currentPage;

    protected boolean initialized;

    /**
     * True between a pull-to-refresh and its onLoadFinished, so that call knows which indicator to
     * stop.
     */
    private boolean refreshing;

    protected void setupRecycler(RecyclerView.ItemDecoration itemDecoration) {
        // Runs once; later calls, with or without a decoration, are ignored.
        if (initialized) {
            return;
        }
        initialized = true;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        mRecycleView.setLayoutManager(linearLayoutManager);
        if(itemDecoration != null) {
            mRecycleView.addItemDecoration(itemDecoration);
        }
        mRecycleView.setAdapter(getOrCreateAdapter());
        mRecycleView.setEmptyView(mEmptyView);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            mEmptyView.setVisibility(View.GONE);
            refreshing = true;
            lottieAnimationView.playAnimation();
            this.loadFirstPage();
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshing = false;
            lottieLoadAnimationView.playAnimation();
            // For example, with currentPage 3 the next request is page 4.
            loadPage(currentPage + 1);
        });
    }

    protected RecyclerView.Adapter getOrCreateAdapter() {
        if(adapter == null) {
            adapter = createAdapter();
        }
        return adapter;
    }

    public FRecyclerView getRecycleView() {
        return mRecycleView;
    }

    protected boolean isAutoLoadEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_pure_list;
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract boolean hasMoreData();

    protected void loadFirstPage() {
        loadPage(1);
    }

    protected abstract void loadPage(int page);

    protected void onLoadFinished() {
        // The empty view is re-evaluated only when currentPage is 0 or 1, so an empty later page
        // leaves it as it is.
        if(initialized && currentPage <= 1) {
            mRecycleView.updateEmptyView();
        }

        if (refreshing) {
            mRefreshLayout.finishRefresh();
            // A refresh clears the no-more-data state left by earlier load-more calls. Each
            // animation is paused at a fixed frame instead of reset to zero: 0.15 for refresh,
            // 0.10 for load-more.
            mRefreshLayout.resetNoMoreData();
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setProgress(0.15f);
            refreshing = false;
        } else {
            mRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.10f);
        }
    }
}
