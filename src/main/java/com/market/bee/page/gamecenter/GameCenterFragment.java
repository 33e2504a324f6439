/*
 * Shows a paged list of games for one tab, with pull-to-refresh and load-more. initData reads the
 * tab id, asks the presenter for the first page, and then sets up the list and its listeners.
 * Results come back through showGameCenter, which replaces or appends the games and then ends
 * whichever gesture was running. The page counter and the refreshing flag are shared by the two
 * gesture listeners and showGameCenter, which uses them to tell a refresh response from a
 * load-more response.
 */
package com.market.bee.page.gamecenter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.adapter.GameCenterFragmentAdapter;
import com.market.bee.base.BasePresenter;
import com.market.bee.base.BasePagerFragment;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.domain.bean.GameCenter;
import com.market.bee.news.GameCenterPresenter;
import com.market.bee.util2.RecyclerClickHelper;
import com.market.bee.page.gamedetail.GameDetailActivity;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class GameCenterFragment extends BasePagerFragment<GameCenterPresenter> {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private GameCenterFragmentAdapter adapter;

    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;
    Unbinder unbinder;


    @BindView(R.id.empty_view)
    View emptyView;


    private int tabId = 0;
    /**
     * Holds the next page to request, and it only moves forward in showGameCenter after a page has
     * arrived.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * The tab id travels as a string, and initData parses it back to an int, so a non-numeric
     * value throws NumberFormatException there.
     */
    public static GameCenterFragment newInstance(String tabId) {
        Bundle bundle = new Bundle();
        GameCenterFragment gameCenterFragment = new GameCenterFragment();
        bundle.putString("tabId", tabId);
        gameCenterFragment.setArguments(bundle);
        return gameCenterFragment;
    }

    /**
     * Set only by a refresh gesture and cleared when its response arrives, so showGameCenter knows
     * whether to finish the refresh or the load-more.
     */
    private boolean refreshing;

    private void bindListeners() {

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshing = true;
            lottieAnimationView.playAnimation();
            // A refresh always starts again at page 1, so showGameCenter replaces the list instead
            // of appending to it.
            page = 1;
            getPresenter().loadGameCenter(tabId, page, pageSize);
        });


        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshing = false;


            lottieLoadAnimationView.playAnimation();
            // Load-more sends the current page unchanged, because showGameCenter has already moved
            // it past the last page shown.
            getPresenter().loadGameCenter(tabId, page, pageSize);
        });


        RecyclerClickHelper.attach(recycleView).setOnItemClickListener((recyclerView, adapterPosition, itemView) -> {
            // the footer row is not a game
            if (recycleView.getFooterSize() > 0 && adapterPosition == (recycleView.getAdapter().getItemCount() - recycleView.getFooterSize())) {
                return;
            }

            // Adapter positions index the games list directly; for example, with 10 games and one
            // footer the item count is 11, so only position 10 is filtered out above.
            GameDetailActivity.launch2(getActivity(), "" + adapter.getGames().get(adapterPosition).getId());
        });
    }


    private void setupRecyclerView() {
        adapter = new GameCenterFragmentAdapter(getActivity(), (BasePresenter) getPresenter(), "center");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        recycleView.setEmptyView(emptyView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The presenter is only asked for the first page when arguments were supplied; without
            // them tabId stays 0 and nothing is loaded here.
            tabId = Integer.parseInt(getArguments().getString("tabId"));
            getPresenter().loadGameCenter(tabId, page, pageSize);
        }
        setupRecyclerView();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public GameCenterPresenter newPresenter() {
        return new GameCenterPresenter();
    }

    public void showGameCenter(GameCenter gameCenter) {

        List<GameBean> games = gameCenter.getList();

        // Page 1 always replaces the list, even with an empty result, and moves on to page 2.
        // Later pages append and advance only when they are not empty. For example: a refresh
        // takes page from 1 to 2, a load-more of 10 games takes it to 3, and an empty load-more
        // leaves it at 3, so the next load-more asks for page 3 again.
        if (page == 1) {
            adapter.setGames(games);
            page++;
        } else if (games.size() > 0) {
            adapter.addGames(games);
            page++;
        }

        if (refreshing) {
            smartRefreshLayout.finishRefresh();
            // Clearing the no-more-data state after a refresh lets load-more run again on the
            // fresh list.
            smartRefreshLayout.resetNoMoreData();

            lottieAnimationView.pauseAnimation();
            // The refresh animation is paused and parked at a fixed progress, and the same is done
            // for the load animation below, so the next play starts from a known frame.
            lottieAnimationView.setProgress(0.15f);

            refreshing = false;
        } else {

            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }

    }

    @Override
    public View getContentView() {
        return recycleView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_center;
    }


}
