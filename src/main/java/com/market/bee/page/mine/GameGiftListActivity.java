/*
 * Lists the gifts of one game with pull-to-refresh and paging on scroll. gameId comes from the
 * "game_id" extra; onResume and the pull-down both request page 1, while the scroll listener
 * requests the current page. showGiftList consumes each result, replacing or appending rows and
 * moving page forward, and onGiftListRequestEnded clears the loadingGifts flag so the next scroll
 * can load. page and loadingGifts are the state these paths share.
 */
package com.market.bee.page.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.market.bee.R;
import com.market.bee.adapter.GiftListAdapter;
import com.market.bee.base.BaseActivity;
import com.market.bee.domain.bean.GameGift;
import com.market.bee.presenter.GameGiftListPresenter;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.recyclerview.LoadMoreScrollListener;

import java.util.List;

/**
 * 游戏专用礼包页
 */

public class GameGiftListActivity extends BaseActivity<GameGiftListPresenter> {

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * The next page to request; while it is 1 the next result replaces the list instead of
     * appending.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set when a scroll load starts and cleared only in onGiftListRequestEnded; pull-down and
     * onResume loads do not set it.
     */
    private boolean loadingGifts;

    private GiftListAdapter adapter;

    private int gameId;

    //recycleView Footer相关控件
    private LinearLayout footerLoading;
    private TextView footerFinish;

    @Override
    public GameGiftListPresenter newPresenter() {
        return new GameGiftListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_gift;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText(R.string.label_gift_list);

        initRecyclerView();

        gameId = getIntent().getIntExtra("game_id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads page 1, so the list is replaced, not extended.
        page = 1;
        getPresenter().loadGiftList(page, pageSize, gameId);
    }

    private void initRecyclerView() {
        refreshLayout.setColorSchemeResources(R.color.blue_gradient_light, R.color.blue_gradient_thick, R.color.black);

        adapter = new GiftListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);

        // Inflated with the recycler as parent for layout params but not attached; addFooterView
        // adds it.
        View footerLoadMore = LayoutInflater.from(this).inflate(R.layout.footer_load_more, recycleView, false);
        footerLoading = footerLoadMore.findViewById(R.id.ll_progress);
        footerFinish = footerLoadMore.findViewById(R.id.tv_data_finish_footer);
        recycleView.addFooterView(footerLoadMore);
        // The spinner stays hidden until a scroll load starts.
        footerLoading.setVisibility(View.GONE);

        recycleView.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(() -> {
            // Resetting to 1 makes showGiftList replace the list.
            page = 1;
            getPresenter().loadGiftList(page, pageSize, gameId);
        });
        // Each trigger requests the current page, once until its reply; page advances only in
        // showGiftList.
        recycleView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onVisibleRangeChanged(int firstVisibleItem, int lastVisibleItemInScreen) {
                if (loadingGifts) {
                    return;
                }
                loadingGifts = true;
                // Swaps the footer to the spinner for the duration of the request.
                footerLoading.setVisibility(View.VISIBLE);
                footerFinish.setVisibility(View.GONE);
                getPresenter().loadGiftList(page, pageSize, gameId);
            }
        });
    }

    /**
     * The extra key must match "game_id" read in initData.
     */
    public static void start(Activity evt, int gameId) {
        Router.newIntent(evt)
                .to(GameGiftListActivity.class)
                .putInt("game_id", gameId)
                .launch();
    }

    /** A gift list request ended, with or without data (also when a pause disposed it). */
    public void onGiftListRequestEnded() {
        loadingGifts = false;
    }

    /**
     * A page-1 result replaces the list and advances page, e.g. from 1 to 2. Later non-empty pages are
     * appended and advance it; an empty page shows the finish footer and leaves page unchanged.
     */
    public void showGiftList(List<GameGift> giftList) {
        if (page == 1) {
            adapter.setData(giftList, null);
            page++;
        } else {
            if (giftList.size() > 0) {
                adapter.appendData(giftList);
                page++;
                // The spinner is hidden in both branches once a later page's reply arrives.
                footerLoading.setVisibility(View.GONE);
            } else {
                footerLoading.setVisibility(View.GONE);
                footerFinish.setVisibility(View.VISIBLE);
            }
        }

        // Stops the pull-down spinner whichever path started the load.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
