/*
 * Shows the user's games as a paged list with pull-to-refresh and load-more; tapping a row opens
 * that game's detail screen. initData starts an automatic refresh and wires the callbacks. Both
 * callbacks ask the presenter for pageIndex. The presenter answers through showGames with the page
 * index it served, and that index decides whether the list is replaced or appended. The adapter is
 * built on the first page-1 result, so the list has no adapter before then.
 */
package com.market.bee.page.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.adapter.GameShortIntroAdapter;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.domain.bean.GameBeanV2;
import com.market.bee.page.gamedetail.GameDetailActivity;
import com.market.bee.presenter.MyGamePresenter;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MyGameFragment extends BaseMvpFragment<MyGamePresenter> {

    /**
     * Next page to request. showGames overwrites it with the index the presenter reports.
     */
    private int pageIndex = 1;

    private GameShortIntroAdapter gameAdapter;

    @BindView(R.id.recycle_view)
    FRecyclerView mRecycleView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;

    @BindView(R.id.v_empty_my_game)
    View mEmptyView;

    /**
     * Returns early once the adapter exists, so repeated page-1 results reuse one adapter and one
     * click listener instead of rebuilding the list.
     */
    private void setupRecyclerView() {
        if (gameAdapter != null) {
            return;
        }
        gameAdapter = new GameShortIntroAdapter(getContext());
        gameAdapter.setItemListener((position, item) -> {
            // The numeric game id is turned into a string by concatenation before the detail
            // screen is launched.
            GameDetailActivity.launch2(getActivity(), ((GameBeanV2) item).getId() + "");
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setAdapter(gameAdapter);
        mRecycleView.setEmptyView(mEmptyView);
    }

    private void bindRefreshListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            lottieAnimationView.playAnimation();
            pageIndex = 1;
            getPresenter().loadMyGames(pageIndex);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            lottieLoadAnimationView.playAnimation();
            getPresenter().loadMyGames(pageIndex);
        });
    }

    public static MyGameFragment newInstance() {
        MyGameFragment fragment = new MyGameFragment();
        return fragment;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
    }

    /**
     * Ends both the refresh and the load-more indicator without changing pageIndex or the list, so
     * the next pull or load-more asks for the same page.
     */
    public void stopRefreshing(){
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        smartRefreshLayout.autoRefresh();
        bindRefreshListeners();
    }

    @Override
    public MyGamePresenter newPresenter() {
        return new MyGamePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_game;
    }

    /**
     * Example: the presenter returns page 1, so the adapter is created if needed, its data is
     * replaced and pageIndex becomes 2. A later load-more requests page 2; if it returns with
     * pIndex 2 and five games, they are appended and pageIndex becomes 3. An empty later page
     * leaves pageIndex unchanged.
     */
    public void showGames(List<GameBeanV2> games, int pIndex) {
        this.pageIndex = pIndex;
        if(pageIndex == 1) {
            setupRecyclerView();
            gameAdapter.setData(games);
            pageIndex++;
            smartRefreshLayout.finishRefresh();
            // Re-enables load-more after a refresh, so paging works again from the new first page.
            smartRefreshLayout.resetNoMoreData();
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setProgress(0.15f);
        } else {
            if(games.size() > 0) {
                gameAdapter.appendData(games);
                pageIndex++;
            }
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }
}
