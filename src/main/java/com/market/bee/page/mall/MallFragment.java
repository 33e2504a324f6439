/*
 * Shows the mall's paged goods grid with a banner image above it. refreshData requests page 1 and
 * load more requests currentPage + 1. onDataLoaded updates currentPage, the banner, the adapter
 * and the empty view, while onLoadError reports failures. Both end whichever refresh or load-more
 * animation is running. The adapter is built lazily on the first reply, and tapping an item opens
 * GoodsDetailActivity with that item's id.
 */
package com.market.bee.page.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.airbnb.lottie.LottieAnimationView;
import com.talrato.util.CollectionUtils;
import com.market.bee.R;
import com.market.bee.adapter.GoodsAdapter;
import com.market.bee.base.BasePagerFragment;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GoodsBean;
import com.market.bee.domain.bean.MallBean;
import com.market.bee.presenter.mall.MallPresenter;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.ResourceUtils;
import com.market.bee.widget.ScaleImageView;
import com.market.bee.widget.header_viewpager.HeaderViewPager;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.recyclerview.ItemDecorations.GridSpacingDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 蜜蜂商城 商品列表
 */

public class MallFragment extends BasePagerFragment<MallPresenter> {
    @BindView(R.id.frcy_mall_frag)
    FRecyclerView mRecyclerView;
    @BindView(R.id.lat_refresh_mall_frag)
    LottieAnimationView mLAVRefresh;
    @BindView(R.id.lat_load_more_mall_frag)
    LottieAnimationView mLAVLoadMore;
    @BindView(R.id.srl_mall_frag)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.hvp_mall_frag)
    HeaderViewPager mHeaderViewPager;
    @BindView(R.id.v_empty_mall_frag)
    View mEmptyView;
    @BindView(R.id.siv_banner_mall_frag)
    ScaleImageView mSIVBanner;


    private GoodsAdapter adapter;

    /**
     * Last page that loaded; it starts at 0 and is 1 after a refresh, so the next load more asks
     * for page 2.
     */
    private int currentPage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall;
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Hides the empty view while a pull-to-refresh reloads page 1.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mEmptyView.setVisibility(View.GONE);
            refreshData();
        });

        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mLAVLoadMore.playAnimation();
            // Requests the page after the last loaded one; onDataLoaded stores it in currentPage
            // on success.
            getPresenter().loadMallPage(currentPage + 1);
        });

        // The pager reads its scroll target from getContentView, which returns the list.
        mHeaderViewPager.setCurrentScrollableContainer(this);

        // Registers the empty view with the list; finishRefresh asks the list to update it after
        // page-1 results.
        mRecyclerView.setEmptyView(mEmptyView);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    public MallPresenter newPresenter() {
        return new MallPresenter();
    }

    @Override
    public View getContentView() {
        // The header pager uses this list as its scroll target.
        return mRecyclerView;
    }


    public void onDataLoaded(int targetPage, MallBean mallBean) {
        // Set before the list update, so that finishRefresh can tell a refresh (page 1 or less)
        // from a load more.
        this.currentPage = targetPage;

        //banner
        if (!TextUtils.isEmpty(mallBean.getBanner())) {
            // The banner changes only when the reply carries one, so an empty banner keeps the
            // previous image.
            ImageLoader.with(getContext()).display(ImageRequest.of(mallBean.getBanner()).withDefaults(), mSIVBanner);
        }

        //list
        if (CollectionUtils.isNotEmpty(mallBean.getList())) {
            // The adapter is created on the first reply. An empty first page clears the list, so
            // the empty view shows.
            initAdapter();
            adapter.updateData(currentPage, mallBean.getList());
        } else if (currentPage <= 1) {
            initAdapter();
            // An empty reply for a later page leaves the list untouched, and only the load-more
            // indicator is ended.
            adapter.updateData(currentPage, new ArrayList<>());
        }

        finishRefresh();
    }

    public void onLoadError(int targetPage, NetError error) {
        // Only page-1 errors show a toast, and only when the error carries a message.
        if (targetPage == 1) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showTs(error.getMessage());
            }
        }
        // Ends whichever of refresh or load more asked for targetPage.
        if (targetPage <= 1) {
            // Page 1 or less means a refresh asked for it; later pages mean load more.
            mSmartRefreshLayout.finishRefresh();
            mLAVRefresh.pauseAnimation();
        } else {
            mSmartRefreshLayout.finishLoadMore();
            mLAVLoadMore.pauseAnimation();
        }
    }


    private void initAdapter() {
        if (adapter == null) {
            adapter = new GoodsAdapter(getContext());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // Width left over after two item columns and two page margins, used as both spacing
            // values. For example, short side 1080, item width 480 and margin 30 give 1080 - 960 -
            // 60 = 60 pixels.
            int w = (DisplayUtil.getShortSide() - (ResourceUtils.getDimen(R.dimen.width_goods_mall) * 2) - (ResourceUtils.getDimen(R.dimen.margin_h_page_common) * 2));
            mRecyclerView.addItemDecoration(new GridSpacingDecoration(w, w, 2));
            mRecyclerView.setAdapter(adapter);
            // Items are cast to GoodsBean, and the id goes through createArguments so that
            // GoodsDetailFragment can read it.
            adapter.setListener((position, item) -> {
                GoodsBean bean = (GoodsBean) item;
                ActivityNavigator.start(getActivity(), GoodsDetailActivity.class,
                        GoodsDetailActivity.createArguments(bean.getId()));
            });
        }
    }

    private void refreshData() {
        mLAVRefresh.playAnimation();
        mEmptyView.setVisibility(View.GONE);
        // A refresh always targets page 1, and a successful reply resets currentPage to 1.
        getPresenter().loadMallPage(1);
    }


    private void finishRefresh() {
        // The empty view is re-evaluated only after page-1 results, and only once the adapter
        // exists.
        if (adapter != null && currentPage <= 1) {
            mRecyclerView.updateEmptyView();
        }

        if (currentPage <= 1) {
            mSmartRefreshLayout.finishRefresh();
            // A refresh re-enables load more after an earlier no-more-data state.
            mSmartRefreshLayout.resetNoMoreData();
            mLAVRefresh.pauseAnimation();
            // Idle animations park at fixed frames: 0.15 for the refresh header and 0.1 for load
            // more.
            mLAVRefresh.setProgress(0.15f);
        } else {
            mSmartRefreshLayout.finishLoadMore();
            mLAVLoadMore.pauseAnimation();
            mLAVLoadMore.setProgress(0.1f);
        }
    }

}
