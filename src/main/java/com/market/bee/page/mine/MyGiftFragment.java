/*
 * Shows the user's gift packs as a paged list with pull-to-refresh and load-more; tapping a row
 * opens the receive-detail screen for that gift. initData starts an automatic refresh, builds the
 * list and binds the listeners. The presenter answers through showGifts, which replaces the list
 * while pageIndex is 1 and appends after that. pageIndex is shared by three parts: the refresh
 * callback resets it, the load-more callback requests it, and showGifts advances it only when it
 * accepts a page.
 */
package com.market.bee.page.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.adapter.MyGiftAdapter;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.domain.bean.MyGift;
import com.market.bee.presenter.MyGiftPresenter;
import com.market.bee.util2.RecyclerClickHelper;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MyGiftFragment extends BaseMvpFragment<MyGiftPresenter> {

    /**
     * Next page to request, with pageSize rows per page.
     */
    private int pageIndex = 1;
    private  int pageSize = 10;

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

    private MyGiftAdapter adapter;

    /**
     * Refresh restarts at page 1. Load-more requests the current pageIndex, which showGifts has
     * already advanced.
     */
    private void bindListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            lottieAnimationView.playAnimation();
            pageIndex = 1;
            getPresenter().loadMyGifts(pageIndex, pageSize);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            lottieLoadAnimationView.playAnimation();
            getPresenter().loadMyGifts(pageIndex, pageSize);
        });

        RecyclerClickHelper.attach(recycleView).setOnItemClickListener((recyclerView, position, v) -> {
            // Clicks on the footer row are ignored
            if (recycleView.getFooterSize() > 0 && position == recycleView.getAdapter().getItemCount() - recycleView.getFooterSize()) {
                return;
            }
            // Uses the clicked position directly as an index into the adapter's gift list, and
            // passes that row's gift_id to the detail screen.
            GiftReceiveDetailActivity.start(getActivity(), ((MyGift) adapter.getGifts().get(position)).getGift_id());
        });
    }

    private void setupRecyclerView() {
        adapter = new MyGiftAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        recycleView.setEmptyView(emptyView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        smartRefreshLayout.autoRefresh();
        setupRecyclerView();
        bindListeners();
    }

    @Override
    public MyGiftPresenter newPresenter() {
        return new MyGiftPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_gift;
    }


    /**
     * Opens MyWelfareActivity, the screen that holds this list as its 礼包 tab.
     */
    public static void start(Activity from) {
        Router.newIntent(from).to(MyWelfareActivity.class).launch();
    }

    /**
     * Example: after a refresh the list is replaced and pageIndex goes from 1 to 2. A load-more
     * returning 10 gifts is appended and pageIndex becomes 3. An empty page leaves pageIndex where
     * it was, so the next load-more repeats that request.
     */
    public void showGifts(List<MyGift> gifts) {
        if (pageIndex == 1) {
            adapter.setGifts(gifts);
            pageIndex++;
            smartRefreshLayout.finishRefresh();
            // Re-enables load-more after a refresh, so paging works again from the new first page.
            smartRefreshLayout.resetNoMoreData();
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setProgress(0.15f);
        } else {
            if (gifts.size() > 0) {
                adapter.addGifts(gifts);
                pageIndex++;
            }
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }
}
