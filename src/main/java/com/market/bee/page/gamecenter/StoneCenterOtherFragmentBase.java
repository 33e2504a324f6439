/*
 * Shows a paged article list for one tab, with pull-to-refresh and load-more driven by a
 * SmartRefreshLayout. initData reads the arguments through the base class, asks the presenter for
 * page 1 and wires the refresh listeners. showArticles takes each result page and updateItem
 * replaces one changed row. pageIndex is the shared cursor: refresh resets it to 1, load-more
 * requests it as it stands, and showArticles advances it only when a page arrives, creating the
 * adapter lazily on the first page.
 */
package com.market.bee.page.gamecenter;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.adapter.ArticleListAdapter;
import com.market.bee.auth.ArticleNavigator;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.domain.result.ListResult;
import com.market.bee.news.StoneCenterOtherPresenter;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class StoneCenterOtherFragmentBase extends PublishEntranceFragment<StoneCenterOtherPresenter> {
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;
    @BindView(R.id.empty_view)
    View emptyView;
    Unbinder unbinder;

    private ArticleListAdapter adapter;
    private int pageIndex = 1;

    /**
     * For instances made here, publishing is off and the category name is empty.
     */
    public static StoneCenterOtherFragmentBase newInstance(int tabId) {
        return createWithArgs(tabId, "", false);
    }

    private void setupAdapter() {
        // Built once, when the first page of results arrives, so the RecyclerView has no adapter
        // before then; later refreshes reuse it.
        if (adapter == null) {
            adapter = ArticleListAdapter.createNewsAdapter(getActivity());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recycleView.setLayoutManager(linearLayoutManager);
            recycleView.setAdapter(adapter);
            recycleView.setEmptyView(emptyView);
            // Turning off change animations avoids the cross-fade when a single row is rebound, as
            // updateItem does after a praise toggle.
            SimpleItemAnimator animator = (SimpleItemAnimator) recycleView.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
            adapter.setItemListener((position, obj) -> {
                ArticleItemBean articleItemBean = (ArticleItemBean) obj;
                ArticleNavigator.openArticle(getActivity(), articleItemBean.getId(), articleItemBean.getContentMode());
            });
            // Praise is toggled only after the presenter's login check passes for this activity.
            adapter.setCallback((articleItemBean, position) -> {
                if (getPresenter().checkLogin(getActivity())) {
                    getPresenter().togglePraise(position, articleItemBean);
                }
            });
        }
    }


    private void setupRefresh() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            lottieAnimationView.playAnimation();
            // Reset before the request, so showArticles treats the response as a first page and
            // replaces the list.
            pageIndex = 1;
            getPresenter().loadOtherList(tabId, pageIndex);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            lottieLoadAnimationView.playAnimation();
            // No increment here: the page number advances in showArticles once data arrives, so a
            // load that brings nothing asks for the same page next time.
            getPresenter().loadOtherList(tabId, pageIndex);
        });
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Fills the base class's rootView from the root layout; addPublishEntrance attaches its
        // button to this view.
        this.rootView = (FrameLayout) rootView.findViewById(R.id.root);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Rows are separated by an 8 dp divider in colour 0xFFF3F3F3.
        cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration.Builder divider = new cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration.Builder(getContext());
        ((cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration.Builder) divider.color(0xFFF3F3F3))
                .size(DisplayUtil.dp2px(8.0F));
        recycleView.addItemDecoration(divider.build());
        // super.initData has already filled tabId, which this first request uses with pageIndex 1.
        getPresenter().loadOtherList(tabId, pageIndex);
        setupRefresh();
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
        // Ending both indicators when the fragment stops keeps a pending refresh or load-more from
        // leaving its spinner showing.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Writes the three argument keys that readArguments in the base class reads back, so the key
     * strings must stay in step with it.
     */
    public static StoneCenterOtherFragmentBase createWithArgs(int tabId, String cateName, boolean enablePublish) {
        Bundle args = new Bundle();
        StoneCenterOtherFragmentBase instance = new StoneCenterOtherFragmentBase();
        args.putInt("tabId", tabId);
        args.putString("arg_cate_name", cateName);
        args.putBoolean("arg_article_publish_enable", enablePublish);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public StoneCenterOtherPresenter newPresenter() {
        return new StoneCenterOtherPresenter();
    }

    public void showArticles(ListResult<ArticleItemBean> result) {
        List<ArticleItemBean> data = result.getList();
        // Page 1 replaces the list. With pageIndex 1 the adapter is set up, pageIndex becomes 2,
        // and the refresh header is finished with its no-more-data state reset.
        if (pageIndex == 1) {
            setupAdapter();
            pageIndex++;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
            lottieAnimationView.pauseAnimation();
            // The refresh animation is paused at a fixed frame of 15% progress rather than left
            // running.
            lottieAnimationView.setProgress(0.15f);
            adapter.setData(data);
        } else {
            // An empty page leaves pageIndex unchanged. For example, after pages 1 and 2 load,
            // pageIndex is 3, and it stays 3 while page 3 comes back empty.
            if (data.size() > 0) {
                adapter.addData(data);
                pageIndex++;
            }
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.10f);
        }
    }


    public void updateItem(int index, ArticleItemBean item) {
        // Must only be called after the first page has been shown, since the adapter is created
        // there. index is the row position that the praise callback passed to the presenter.
        adapter.updateItem(item, index);
    }


    @Override
    public View getContentView() {
        return recycleView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stone_center;
    }
}
