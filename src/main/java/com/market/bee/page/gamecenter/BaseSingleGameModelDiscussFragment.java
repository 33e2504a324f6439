/*
 * Paged article list for one discussion tab, with pull-to-refresh, load-more, Lottie progress
 * animations and a video player controller. initData builds the list and requests page 1. The
 * presenter answers in onDataLoaded, which replaces the list on page 1 and appends on later pages;
 * pageIndex moves forward only when a page arrives. Refresh resets pageIndex to 1, while load-more
 * requests the current pageIndex. Tapping an item opens the article, and a praise tap toggles
 * praise after a login check. The player controller is created only once the fragment is visible
 * and its views are bound, and it then receives pause, resume, visibility and release calls.
 */
package com.market.bee.page.gamecenter;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.adapter.ArticleActions;
import com.market.bee.adapter.ArticleListAdapter;
import com.market.bee.components.player.BeeLazyPlayersController;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.domain.result.ListResult;
import com.market.bee.news.BaseSingleGameModelDiscussPresenter;
import com.market.bee.auth.ArticleNavigator;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.ResourceUtils;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.recyclerview.ItemData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class BaseSingleGameModelDiscussFragment extends PublishEntranceFragment<BaseSingleGameModelDiscussPresenter> {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;

    /**
     * The next page to request. While it is 1, the next result replaces the whole list instead of
     * being appended.
     */
    private int pageIndex = 1;

    private BeeLazyPlayersController listHelper;
    private ArticleListAdapter adapter;
    Unbinder unbinder;


    private void bindRefreshListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            lottieAnimationView.playAnimation();
            // A refresh starts again from page 1, so onDataLoaded will replace the list.
            pageIndex = 1;
            getPresenter().loadDiscussions(tabId, pageIndex);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            lottieLoadAnimationView.playAnimation();
            // Load-more sends the current pageIndex, which onDataLoaded has already moved past the
            // last page received. For example, after page 1 arrives, pageIndex is 2.
            getPresenter().loadDiscussions(tabId, pageIndex);
        });
    }


    private void initListHelper() {
        // Called from both initData and setUserVisibleHint, because either can happen first. The
        // null check keeps it to a single controller, and the view check waits until recycleView
        // is bound.
        if (listHelper == null && getUserVisibleHint() && recycleView != null) {
            listHelper = new BeeLazyPlayersController(getContext()) {
                @Override
                protected boolean canPlay() {
                    return adapter == null || adapter.getItemCount() == 0;
                }
            };
            listHelper.attachRecyclerView(recycleView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stone_center;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        this.rootView = (FrameLayout) rootView.findViewById(R.id.root);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        LinearLayoutManager layoutLinear = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(layoutLinear);

        // Inserts an 8dp light-grey gap between items.
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getContext());
        ((HorizontalDividerItemDecoration.Builder) builder.color(0xFFF3F3F3))
                .size(DisplayUtil.dp2px(8));
        recycleView.addItemDecoration(builder.build());

        int listPagePaddingHorizontal = ResourceUtils.getDimen(R.dimen.margin_h_page_common) * 2;
        // Thumbnail width fits three images plus two gaps across the page width without the side
        // margins. For example, a 1080px screen with a 30px margin and 6px gap gives (1080 - 60 -
        // 12) / 3 = 336px.
        int imageSize = (DisplayUtil.getScreenWidth() - listPagePaddingHorizontal
                - ResourceUtils.getDimen(R.dimen.gap_grid_pic) * 2) / 3;
        adapter = ArticleListAdapter.createCommonAdapter(getContext(), imageSize);
        recycleView.setAdapter(adapter);

        recycleView.setEmptyView(emptyView);

        ((SimpleItemAnimator) recycleView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter.setItemListener(new ItemData.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                ArticleItemBean article = (ArticleItemBean) data;
                ArticleNavigator.openArticle(getActivity(), article.getId(), article.getContentMode());
            }
        });

        // The cast gives the lambda its target type, ArticleActions.PraiseListener.
        adapter.setCallback((ArticleActions.PraiseListener) (article, position) -> {
            if (getPresenter().checkLogin(getActivity())) {
                getPresenter().togglePraise(position, article);
            }
        });

        // This runs once the adapter exists. If the fragment is not visible yet, the controller is
        // created later in setUserVisibleHint.
        initListHelper();
        bindRefreshListeners();
        // The first load uses pageIndex 1, so the result replaces the list.
        getPresenter().loadDiscussions(tabId, pageIndex);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // listHelper stays null if the fragment never became visible, hence the guards here and in
        // onPause and onResume.
        if (listHelper != null) {
            listHelper.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listHelper != null) {
            listHelper.onPageStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listHelper != null) {
            listHelper.onPageResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initListHelper();
        }
        // Visibility changes are forwarded only once a controller exists; this includes the one
        // created just above.
        if (listHelper != null) {
            listHelper.onUserVisibilityChanged(isVisibleToUser);
        }
    }

        /**
         * Shortcut factory that passes an empty category name and a false publish-entrance flag to
         * newInstance.
         */
        public static BaseSingleGameModelDiscussFragment addPublishEntrance(int tabId) {
        return newInstance(tabId, "", false);
    }

    @Override
    public BaseSingleGameModelDiscussPresenter newPresenter() {
        return new BaseSingleGameModelDiscussPresenter();
    }

    /**
     * The tab id, category name and publish-entrance flag are stored as fragment arguments under
     * these keys.
     */
    public static BaseSingleGameModelDiscussFragment newInstance(int tabId, String cateName, boolean addPublishEntrance) {
        Bundle args = new Bundle();
        BaseSingleGameModelDiscussFragment fragment = new BaseSingleGameModelDiscussFragment();
        args.putInt("tabId", tabId);
        args.putString("arg_cate_name", cateName);
        args.putBoolean("arg_article_publish_enable", addPublishEntrance);
        fragment.setArguments(args);
        return fragment;
    }

    public void onDataLoaded(ListResult<ArticleItemBean> result) {
        List<ArticleItemBean> list = result.getList();
        // Page 1 replaces the list, ends the refresh, clears any no-more-data state and rewinds
        // the refresh animation to a fixed frame.
        if (pageIndex == 1) {
            adapter.setData(list);
            pageIndex++;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setProgress(0.15f);
        } else {
            // An empty later page leaves pageIndex unchanged, so the next load-more asks for the
            // same page again.
            if (list.size() > 0) {
                adapter.addData(list);
                pageIndex++;
            }
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }


    public void updateItem(int position, ArticleItemBean article) {
        // ArticleListAdapter.updateItem takes the article first and the position second.
        adapter.updateItem(article, position);
    }

    @Override
    public View getContentView() {
        // Returns the list as this fragment's content view.
        return recycleView;
    }


}
