/*
 * Lists a game's gifts page by page. initData reads the game id and colours and requests page 1.
 * The adapter, footer and scroll listener are built only on the first page-1 reply, so no scroll
 * load can start before it. Scroll loads ask for page + 1 while loadingGifts is false, and
 * onGiftsRequestEnded clears that flag. As a header-pager child, it offers the list or the empty
 * view as its scrollable view.
 */
package com.market.bee.page.gamedetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.market.bee.R;
import com.market.bee.adapter.GiftListAdapter;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.domain.bean.GameGift;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.presenter.gamedetail.GameDetailGiftPresenter;
import com.market.bee.widget.header_viewpager.HeaderViewPagerContract;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.recyclerview.LoadMoreScrollListener;

import java.util.List;

public class GameDetailGiftFragment extends BaseMvpFragment<GameDetailGiftPresenter> implements HeaderViewPagerContract.HeaderPagerChild {
    /**
     * Page number of the latest reply, taken from onGiftsLoaded; 0 until the first one.
     */
    private int page;
    private boolean loadingGifts;
    private GiftListAdapter giftAdapter;
    private int gameId;
    private GameInfo.ConfigColorBean colorBean;
    private TextView footerFinishText;
    private LinearLayout footerProgress;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.recycle_view)
    FRecyclerView mRecycleView;


    private void initAdapter() {
        // Later page-1 replies, such as after reloadGifts, reuse the adapter and add no second
        // footer or scroll listener.
        if (giftAdapter == null) {
            giftAdapter = new GiftListAdapter(getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecycleView.setLayoutManager(layoutManager);
            View footerLoad = LayoutInflater.from(getContext()).inflate(R.layout.footer_load_more, mRecycleView, false);
            footerProgress = (LinearLayout) footerLoad.findViewById(R.id.ll_progress);
            footerFinishText = (TextView) footerLoad.findViewById(R.id.tv_data_finish_footer);
            footerProgress.setVisibility(View.GONE);
            mRecycleView.setAdapter(giftAdapter);
            // Added after setAdapter, since the list keeps footers only once it has an adapter.
            mRecycleView.addFooterView(footerLoad);
            mRecycleView.setEmptyView(emptyView);
            mRecycleView.addOnScrollListener(new LoadMoreScrollListener() {
                @Override
                protected void onVisibleRangeChanged(int firstVisibleItem, int lastVisibleItem) {
                    // The next page is asked for once until its reply.
                    if (loadingGifts) {
                        return;
                    }
                    loadingGifts = true;
                    footerProgress.setVisibility(View.VISIBLE);
                    footerFinishText.setVisibility(View.GONE);
                    getPresenter().loadGifts(page + 1, gameId);
                }
            });
        }
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Fully transparent, so whatever lies behind the fragment shows through the empty view.
        emptyView.setBackgroundColor(0x00000000);
    }

    public void reloadGifts() {
        getPresenter().loadGifts(1, gameId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments, gameId stays 0 and colorBean stays null.
        if (args != null) {
            gameId = args.getInt("arg_game_id");
            colorBean = (GameInfo.ConfigColorBean)args.getSerializable("arg_color_bean");
        }

        getPresenter().loadGifts(1, gameId);
    }


    @Override
    public View getContentView() {
        // The header pager scrolls whichever view is showing: the list when it is visible,
        // otherwise the empty view.
        return mRecycleView.getVisibility() == View.VISIBLE ? mRecycleView : emptyView;
    }

    @Override
    public GameDetailGiftPresenter newPresenter() {
        return new GameDetailGiftPresenter();
    }

    /** A gifts request ended, with or without data (also when a pause disposed it). */
    public void onGiftsRequestEnded() {
        loadingGifts = false;
    }

    /**
     * page is taken from the reply, not the request. Example: a page-1 reply builds the list and
     * sets page to 1, so the next scroll asks for 2. If appendData then reports true the progress
     * row stays visible; if false the finish text replaces it.
     */
    public void onGiftsLoaded(int page, List<GameGift> gifts) {
        this.page = page;
        if (page == 1) {
            initAdapter();
            giftAdapter.setData(gifts, colorBean);
            // Rechecks the empty view against the data just set.
            mRecycleView.updateEmptyView();
        } else {
            if (giftAdapter.appendData(gifts)) {
                footerFinishText.setVisibility(View.GONE);
                footerProgress.setVisibility(View.VISIBLE);
            } else {
                footerFinishText.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_detail;
    }
}
