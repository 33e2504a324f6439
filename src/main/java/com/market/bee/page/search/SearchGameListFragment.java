/*
 * Shows paged game search results for one keyword in a pull-to-refresh list. The keyword comes
 * from the arguments at start and later from SEARCH_KEYWORD messages. A new keyword refreshes at
 * once if the page is visible; otherwise it waits until setUserVisibleHint shows the page. Refresh
 * and load-more ask the presenter for currentPage, and the results come back through onListLoaded
 * or onLoadError, which update the list, the page counter and the Lottie animations. The fragment
 * registers for messages in bindEvent and unregisters in onDestroy.
 */
package com.market.bee.page.search;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.airbnb.lottie.LottieAnimationView;
import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.market.bee.R;
import com.market.bee.adapter.GameShortIntroAdapter;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.domain.bean.GameBeanV2;
import com.market.bee.domain.result.ListResult;
import com.market.bee.event.MessageCodes;
import com.market.bee.i.search.SearchGameListPresenter;
import com.market.bee.page.gamedetail.GameDetailActivity;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchGameListFragment extends BaseMvpFragment<SearchGameListPresenter> implements MessageListener {
    private static final String ARG_SEARCH_KEYWORD = "arg_search_keyword";

    @BindView(R.id.rcy_common_pure_list)
    FRecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.v_empty_common_pure_list)
    View mEmptyView;

    @BindView(R.id.iv_tip_pic)
    ImageView emptyImageView;

    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;

    private GameShortIntroAdapter adapter;

    private String keyword = null;
    /**
     * Set together with a new keyword; the next visible refresh clears the old rows first, then
     * resets this flag.
     */
    private boolean needsReload;
    private boolean pendingRefresh = false;// 有搜索内容，滚动到不可见界面要记录刷新状态（下滑刷新）
    /**
     * The next page to request. It starts at 1, pull-to-refresh resets it to 1, and it advances
     * only after a successful load.
     */
    private int currentPage = 1;

    public static Bundle createArgs(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SEARCH_KEYWORD, keyword);
        return bundle;
    }

    private void initRecyclerView() {
        adapter = new GameShortIntroAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        mRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecycleView.setEmptyView(mEmptyView);
        emptyImageView.setImageResource(R.drawable.bg_search_data_empty);

        // Clears pendingRefresh, so a later visibility change does not refresh again.
        mRefreshLayout.setOnRefreshListener(layout -> {
            lottieAnimationView.playAnimation();
            pendingRefresh = false;
            currentPage = 1;
            getPresenter().loadSearchGames(currentPage, keyword);
        });
        // Requests currentPage, which onListLoaded has already moved past the last page shown.
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            lottieLoadAnimationView.playAnimation();
            getPresenter().loadSearchGames(currentPage, keyword);
        });

        adapter.setItemListener((position, item) -> {
            // The game id is turned into a string by concatenation with "".
            GameDetailActivity.launch2(getActivity(), "" + ((GameBeanV2) item).getId());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_game_list;
    }

    @Override
    public SearchGameListPresenter newPresenter() {
        return new SearchGameListPresenter();
    }

    private void refreshIfVisible() {
        // Does nothing while the page is hidden; pendingRefresh then triggers the refresh from
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            if (needsReload) {
                needsReload = false;
                adapter.clear();
            }
            mRefreshLayout.autoRefresh();
        }
    }

    public void setKeyword(String keyword) {
        // The check compares references, so any String object other than the one held counts as
        // new, even when the text is equal.
        if (keyword != this.keyword) {
            this.keyword = keyword;
            pendingRefresh = true;
            needsReload = true;
            refreshIfVisible();
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // SEARCH_KEYWORD is the code SearchFragment uses when it broadcasts a new keyword.
        MessageDispatcher.getInstance().register(MessageCodes.SEARCH_KEYWORD, this);
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_SEARCH_KEYWORD);
        }
        initRecyclerView();
        // The first load fetches page 1 directly, without the pull-to-refresh animation.
        getPresenter().loadSearchGames(currentPage, keyword);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageDispatcher.getInstance().unregisterFromAll(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only fills an unset keyword, so one received by message stays.
        if (getArguments() != null && keyword == null) {
            keyword = getArguments().getString(ARG_SEARCH_KEYWORD);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Catches up on a keyword that arrived while this page was hidden.
        if (isVisibleToUser && pendingRefresh) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onMessage(Message message) {
        if (message.what == MessageCodes.SEARCH_KEYWORD) {
            // Ignores payloads that are not strings; instanceof already rules out null.
            if (message.obj != null && message.obj instanceof String) {
                setKeyword((String) message.obj);
            }
        }
    }

    /**
     * For page 1, it rebuilds the adapter through initRecyclerView, replaces the rows and moves to
     * page 2. A later page is appended, and the counter advances only if that page is non-empty.
     * For example, page 3 with 10 items sets currentPage to 4, while an empty page 3 leaves it at
     * 3, so the next load-more asks for page 3 again.
     */
    public void onListLoaded(int page, ListResult<GameBeanV2> data) {
        this.currentPage = page;
        if (currentPage == 1) {
            initRecyclerView();
            adapter.setData(data.getList());
            currentPage++;
            mRefreshLayout.finishRefresh();
            mRefreshLayout.resetNoMoreData();
            // Stops the refresh animation and parks it at a fixed frame.
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setProgress(0.15f);
        } else {
            if (data.getList().size() > 0) {
                adapter.appendData(data.getList());
                currentPage++;
            }
            mRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }

    /**
     * Ends both the refresh and load-more states, since the failed request may have been either
     * kind. currentPage is unchanged, so a retry asks for the same page.
     */
    public void onLoadError(NetError error) {
        showTs(error.getMessage());
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        lottieAnimationView.pauseAnimation();
        lottieLoadAnimationView.pauseAnimation();
    }
}
