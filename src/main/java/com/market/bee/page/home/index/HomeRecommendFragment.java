/*
 * Runs the recommend home tab: a banner header above a paged game list inside a scroll container,
 * with pull-to-refresh and load-more. initData shows a loading dialog and asks the presenter for
 * the recommend block and game page 1. onRecommendLoaded fills the banner and list header and
 * dismisses the dialog, and appendGames records each game page that arrived with items.
 * onLoadFinished resets the header to grey. The header color topColor is shared state: banner page
 * changes set it, and scrolling repaints the header images and status bar from it. Color, page and
 * status-bar changes go out through optional callbacks that do nothing while unset.
 */
package com.market.bee.page.home.index;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.talrato.util.CollectionUtils;
import com.market.bee.R;
import com.market.bee.adapter.RecommendFragmentAdapter;
import com.market.bee.adapter.viewholder.GameRecommendBannerViewHolder;
import com.market.bee.base.BasePagerFragment;
import com.market.bee.auth.ArticleNavigator;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.domain.bean.GameRecommend;
import com.market.bee.domain.result.ListResult;
import com.market.bee.event.IntCallback;
import com.market.bee.event.PositionCallback;
import com.market.bee.event.ToggleCallback;
import com.market.bee.presenter.home.rank.HomeRecommendPresenter;
import com.talrato.util.statusbar.StatusBarUtil;
import com.market.bee.widget.LoadingDialog;
import com.market.bee.widget.header_viewpager.HeaderViewPager;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class HomeRecommendFragment extends BasePagerFragment<HomeRecommendPresenter> {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.convenientBanner)
    ConvenientBanner<GameRecommend.BannerListBean> banner;
    @BindView(R.id.iv_banner_head_bg)
    ImageView ivBannerHeadBg;
    @BindView(R.id.iv_banner_head_bg_two)
    ImageView ivBannerHeadBgTwo;
    private Unbinder unbinder;

    public RecommendFragmentAdapter adapter;

    private LoadingDialog loadingDialog;
    private PositionCallback colorListener;
    private IntCallback pageListener;
    private ToggleCallback scrollListener;
    /**
     * Last game page that arrived with items. Load-more requests currentPage + 1, so starting at 0
     * makes the first load-more ask for page 1 if nothing arrived.
     */
    private int currentPage = 0;
    /**
     * True after a scroll event at full scroll. While it is true, banner page changes do not
     * repaint the header.
     */
    private boolean scrolledToTop;
    /**
     * Header color: white at first, then the first banner's top color, the selected banner's top
     * color, or grey after onLoadFinished.
     */
    private int topColor = Color.parseColor("#FFFFFF");
    /**
     * Set by pull-to-refresh so that onRecommendLoaded knows to end the refresh indicator.
     */
    private boolean refreshing;

    /**
     * Cleared at full scroll, set when scrolling back, and set by the page listener only for
     * position 0.
     */
    public boolean headerVisible = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.showLoading("", false);
        getPresenter().loadRecommend();
        // Game pages are 1-based. The first load and every refresh request page 1.
        getPresenter().loadRecommendGames(1);
        initView();
    }

    private void initView() {

        scrollableLayout.setCurrentScrollableContainer(this);

        banner.setPointViewVisible(true);
        // The banner advances on its own every 3000 ms.
        banner.startTurning(3000);
        adapter = new RecommendFragmentAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter);

        // Primes the adapter with a null recommend until onRecommendLoaded supplies the real one.
        adapter.updateRecommend(null);
        //刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshing = true;
            lottieAnimationView.playAnimation();
            if (adapter != null) {
                adapter.resetLoadState();
            }
            getPresenter().loadRecommend();
            getPresenter().loadRecommendGames(1);
        });
        //加载
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            lottieLoadAnimationView.playAnimation();
            // Requests the page after the last one that arrived. For example, once pages 1 and 2
            // have arrived, currentPage is 2 and page 3 is requested.
            getPresenter().loadRecommendGames(currentPage + 1);
            // The load-more indicator is ended by a fixed 2000 ms timer rather than by the
            // response. No-more-data is reset each time, so load-more stays available.
            refreshLayout.getLayout().postDelayed(() -> {
                refreshLayout.finishLoadMore();
                refreshLayout.resetNoMoreData();
                lottieLoadAnimationView.pauseAnimation();
                lottieLoadAnimationView.setProgress(0.10f);
            }, 2000);
        });

        scrollableLayout.setOnScrollListener((currentY, maxY) -> {
            // f is the scroll fraction. For example, currentY 150 of maxY 300 gives f 0.5 and
            // alpha 50, and alpha reaches 100 only at full scroll.
            float f = ((float) currentY) * 1.0f / ((float) maxY);
            int alpha = (int) (100 * f);
            if (alpha == 100) {
                // This local white shadows the topColor field, so the banner-driven color is kept
                // and painted again when scrolling back.
                int topColor = Color.parseColor("#FFFFFF");
                dispatchStatusBar(topColor, true, true);
                StatusBarUtil.setColor(getActivity(), topColor);
                headerVisible = false;
                scrolledToTop = true;
            } else {
                // Below full scroll, every scroll event repaints the status bar and both header
                // images from topColor. The gradient runs from white at the bottom to topColor at
                // the top.
                StatusBarUtil.setColor(getActivity(), this.topColor);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{Color.parseColor("#ffffff"), this.topColor});
                ivBannerHeadBg.setBackgroundColor(this.topColor);
                ivBannerHeadBgTwo.setBackground(drawable);
                headerVisible = true;
                dispatchStatusBar(this.topColor, true, false);
                scrolledToTop = false;
            }
        });
    }

    /**
     * Returns the recycler as this fragment's content view.
     */
    @Override
    public View getContentView() {
        return recycleView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public int getTopColor() {
        return topColor;
    }

    @Override
    public HomeRecommendPresenter newPresenter() {
        return new HomeRecommendPresenter();
    }

    /**
     * 改变颜色背景
     */
    public static void setStatusBarColor3(Activity activity, int color) {
        // Window.setStatusBarColor exists only from API 21, so older versions keep their current
        // status bar color.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    //颜色
    public void dispatchColor(int position) {
        // colorListener is installed by onRecommendLoaded, so before that this call does nothing.
        if (colorListener != null) {
            colorListener.onIndexChanged(position);
        }
    }

    //加载首页数据
    public void onRecommendLoaded(GameRecommend recommend) {
        // The click and page-change listeners below capture this list, and banner positions index
        // into it.
        List<GameRecommend.BannerListBean> banners = recommend.getBanner_list();
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return GameRecommendBannerViewHolder.getLayoutId();
            }

            @Override
            public GameRecommendBannerViewHolder createHolder(View itemView) {
                return new GameRecommendBannerViewHolder(itemView);
            }
        }, banners);
        banner.setOnItemClickListener(position -> ArticleNavigator.navigate(getActivity(), banners.get(position).getNavContent()));
        // Index 0 tints the gradient with topColor and other indices with white. The solid header
        // image always takes topColor.
        setColorListener(index -> {
            int topColor2;
            if (index == 0) {
                topColor2 = getTopColor();
            } else {
                topColor2 = Color.parseColor("#FFFFFF");
            }
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{Color.parseColor("#ffffff"), topColor2});
            ivBannerHeadBg.setBackgroundColor(getTopColor());
            ivBannerHeadBgTwo.setBackground(drawable);
        });
        // The header counts as visible only when position 0 is dispatched.
        setPageListener(position -> headerVisible = position == 0);
        banner.setOnPageChangeListener(new com.bigkoo.convenientbanner.listener.OnPageChangeListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onPageSelected(int position) {
                // A page with a null or empty top color keeps the previous topColor.
                // Color.parseColor throws on a string it cannot parse.
                if (banners.get(position).getTop_color() != null && !banners.get(position).getTop_color().equals("")) {
                    topColor = Color.parseColor(banners.get(position).getTop_color());
                }
                // The header and status bar are repainted only while the header is visible and not
                // fully scrolled. Otherwise the new topColor is only stored, and later scroll
                // events apply it.
                if (headerVisible) {
                    if (!scrolledToTop) {
                        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                                new int[]{Color.parseColor("#ffffff"), topColor});
                        ivBannerHeadBg.setBackgroundColor(topColor);
                        ivBannerHeadBgTwo.setBackground(drawable);
                        dispatchStatusBar(topColor, false, true);
                        setStatusBarColor3(getActivity(), topColor);
                    }
                }
            }
        });

        // Starts the header on the first banner's color. An empty list or a missing color leaves
        // topColor unchanged.
        applyTopColor(banners);

        adapter.updateRecommend(recommend);
        // Only a pull-to-refresh sets refreshing, so the first load skips ending the refresh
        // indicator.
        if (refreshing) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setProgress(0.15f);
            refreshing = false;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void applyTopColor(List<GameRecommend.BannerListBean> banners) {
        if (banners.size() > 0 && banners.get(0).getTop_color() != null
                && !banners.get(0).getTop_color().equals("")) {
            topColor = Color.parseColor(banners.get(0).getTop_color());
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{Color.parseColor("#ffffff"), topColor});
            ivBannerHeadBg.setBackgroundColor(topColor);
            ivBannerHeadBgTwo.setBackground(drawable);
            dispatchStatusBar(topColor, false, true);
            setStatusBarColor3(getActivity(), topColor);
        }
    }

    public void appendGames(int page, ListResult<GameBean> result) {
        // A null or empty page is dropped without moving currentPage, so the next load-more asks
        // for the same page again.
        if (result != null && CollectionUtils.isNotEmpty(result.getList())) {
            currentPage = page;
            adapter.updateGameList(page, result.getList());
        }
    }

    public void setColorListener(PositionCallback listener) {
        this.colorListener = listener;
    }

    public void setPageListener(IntCallback listener) {
        this.pageListener = listener;
    }

    public void dispatchPage(int position) {
        if (pageListener != null) {
            pageListener.onSelected(position);
        }
    }

    public void setScrollListener(ToggleCallback listener) {
        this.scrollListener = listener;
    }

    /**
     * Cancels the refresh animation rather than pausing it, and dismisses the dialog if one was
     * created.
     */
    public void onLoadFinished() {
        resetTopColor();
        smartRefreshLayout.finishRefresh();
        lottieAnimationView.cancelAnimation();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void resetTopColor() {
        // Grey replaces topColor, so later scroll events paint grey until a banner color is
        // selected.
        topColor = Color.parseColor("#CCCCCC");
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.parseColor("#ffffff"), topColor});
        ivBannerHeadBg.setBackgroundColor(topColor);
        ivBannerHeadBgTwo.setBackground(drawable);
        dispatchStatusBar(topColor, false, true);
        setStatusBarColor3(getActivity(), topColor);
    }

    public void dispatchStatusBar(int color, boolean colorAnim, boolean textColorChange) {
        // With no scroll listener set, the color and flags go nowhere.
        if (scrollListener != null) {
            scrollListener.onStateChanged(color, colorAnim, textColorChange);
        }
    }

    public boolean isScrolledToTop() {
        return scrolledToTop;
    }
}
