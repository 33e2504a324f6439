/*
 * Shows a paged, pull-to-refresh list of downloadable games for one category id passed in the
 * arguments. initData reads the id, requests page 1 and sets up the list and its listeners. A
 * refresh resets to page 1, a load-more asks for the current page, and onGameListLoaded either
 * replaces or appends the results and advances the page counter. The shared page field therefore
 * picks the next request and tells the result handler whether a reply is a reload or an append.
 * Tapping a game opens its detail screen.
 */
package com.market.bee.page.gamecenter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.adapter.StoneCenterGameAdapter;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.domain.result.ListResult;
import com.market.bee.page.gamedetail.GameDetailActivity;
import com.market.bee.news.StoneCenterDownloadPresenter;
import com.market.bee.util2.RecyclerClickHelper;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class StoneCenterDownLoadFragment extends BaseMvpFragment<StoneCenterDownloadPresenter> {
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;
    @BindView(R.id.empty_view)
    View emptyView;

    private StoneCenterGameAdapter gameAdapter;

    /**
     * The next page to request, starting at 1; it advances only inside onGameListLoaded.
     */
    private int page = 1;
    private int pageSize = 10;
    private int cateId;

    public static StoneCenterDownLoadFragment newInstance(int cateId) {
        Bundle args = new Bundle();
        StoneCenterDownLoadFragment fragment = new StoneCenterDownLoadFragment();
        args.putInt("cate_id", cateId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            lottieAnimationView.playAnimation();
            // Resetting page before the request makes the reply take the replace branch in
            // onGameListLoaded.
            page = 1;
            getPresenter().loadDownloadList(page, pageSize, cateId);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            lottieLoadAnimationView.playAnimation();
            // Uses page as the last reply left it, without changing it here.
            getPresenter().loadDownloadList(page, pageSize, cateId);

        });
        RecyclerClickHelper.attach(recycleView)
                .setOnItemClickListener((parent, position, itemView) -> {
                    // Skips the first footer row: with 10 games and one footer, an item count of
                    // 11 minus a footer size of 1 gives position 10, which is ignored.
                    if (recycleView.getFooterSize() > 0
                            && position == recycleView.getAdapter().getItemCount() - recycleView.getFooterSize()) {
                        return;// footer 不做处理
                    }
                    // position indexes the game list directly, so rows above the footer map one to
                    // one onto games.
                    GameDetailActivity.launch2(getActivity(), "" + gameAdapter.getGameList().get(position).getId());
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stone_center_download;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments, no first request is sent and cateId stays 0.
        if (getArguments() != null) {
            cateId = getArguments().getInt("cate_id");
            getPresenter().loadDownloadList(page, pageSize, cateId);
        }
        gameAdapter = new StoneCenterGameAdapter(getActivity(), getPresenter());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(gameAdapter);
        recycleView.setEmptyView(emptyView);
        setupListeners();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public StoneCenterDownloadPresenter newPresenter() {
        return new StoneCenterDownloadPresenter();
    }

    public void onGameListLoaded(ListResult<GameBean> downloadCenter) {
        List<GameBean> formatGameData = downloadCenter.getList();
        // A page of 1 means this reply answers the first load or a refresh. Example: a refresh
        // sets page to 1, a reply of 10 games replaces the list, and page becomes 2; the next
        // load-more requests page 2 and, if it brings games, page moves to 3.
        if (page == 1) {
            gameAdapter.setGameList(formatGameData);
            page++;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setProgress(0.15f);
        } else {
            // An empty later page leaves page unchanged, so the next load-more asks for the same
            // page again, and the no-more-data state is not set here.
            if (formatGameData.size() > 0) {
                gameAdapter.addData(formatGameData);
                page++;
            }
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }

}
