/*
 * Shows a paged, pull-to-refresh list of articles in one of two modes chosen by its arguments: a
 * category list, optionally filtered by a keyword, or the signed-in user's own posts. initData
 * reads the arguments, builds the list and adapter once, sets up video autoplay and asks
 * MineArticlePresenter for page 1. The presenter answers through onDataLoaded, showEmpty and
 * updateItem; page 1 replaces the rows and later pages append. Login and article-list messages and
 * keyword changes set needReload, and the list reloads at once if visible, or else when
 * setUserVisibleHint later reports it visible.
 */
package com.market.bee.page.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.market.bee.R;
import com.market.bee.adapter.ArticleListAdapter;
import com.market.bee.adapter.listener.PraiseListener;
import com.market.bee.app.UserSession;
import com.market.bee.auth.ArticleNavigator;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.components.player.BeeLazyPlayersController;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.domain.result.ListResult;
import com.market.bee.event.MessageCodes;
import com.market.bee.presenter.article.MineArticlePresenter;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.ResourceUtils;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.recyclerview.ItemData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 帖子列表
 * @see ArticleListAdapter
 * @see com.market.bee.presenter.article.MineArticlePresenter
 */
public class CommonArticleListFragment extends BaseMvpFragment<MineArticlePresenter>
        implements MessageListener {

    private static final String TAG = "CommonArticleListFragment";

    /**
     * Last page passed to onDataLoaded; load-more asks for this plus one.
     */
    private int currentPage = 0;


    /**
     * Sent to the presenter as the category; the value 7 also picks the news adapter with no
     * picture width and turns off autoplay.
     */
    private int cateId;
    private String searchKeyword;

    /**
     * 0- 分类列表
     * 1- 我的列表
     */
    private int listFlag = FLAG_CATEGORY;

    public static final int FLAG_CATEGORY = 0;
    public static final int FLAG_POST_LIST = 1;

    @BindView(R.id.rcy_common_pure_list)
    FRecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.v_empty_common_pure_list)
    View mEmptyView;

    private ArticleListAdapter adapter;
    /**
     * Set by setSearchKeyword so the next refreshIfVisible clears old rows before page 1 loads.
     */
    private boolean needRefresh;
    private BeeLazyPlayersController autoPlayHelper;

    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;

    @BindView(R.id.iv_tip_pic)
    public ImageView emptyImageView;

    /**
     * Marks the data as out of date; setUserVisibleHint(true) reloads while it is set, and refresh
     * clears it.
     */
    private boolean needReload = false;

    public static CommonArticleListFragment newInstance(int cateId, String keyword) {
        CommonArticleListFragment fragment = new CommonArticleListFragment();
        fragment.setArguments(buildArguments(cateId, keyword));
        return fragment;
    }


    /**
     * No category or keyword is stored here, so initData leaves cateId at 0 and the keyword null
     * in this mode.
     */
    public static Bundle postListArguments() {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_POST_LIST_FLAG, FLAG_POST_LIST);
        return arguments;
    }

    public static CommonArticleListFragment newPostListInstance() {
        CommonArticleListFragment fragment = new CommonArticleListFragment();
        fragment.setArguments(CommonArticleListFragment.postListArguments());
        return fragment;
    }

    private void setupRecyclerView() {
        // Runs once: initData and the first page of onDataLoaded both call it, and this return
        // stops decorations and listeners from being added twice.
        if (adapter != null) return ;
        //图片宽度
        final int width;
        if (isPostList()) {
            // Three-column picture width: screen minus two margins, two shadows, two paddings and
            // two gaps, divided by 3. With a 1080 px screen, margin 30, shadow 10, padding 20 and
            // gap 6: (1080 - 60 - 20 - 40 - 12) / 3 = 316.
            width = (DisplayUtil.getScreenWidth() - ResourceUtils.getDimen(R.dimen.margin_h_my_article_vh)*2 - ResourceUtils.getDimen(R.dimen.width_shadow_rect_bg)*2 - ResourceUtils.getDimen(R.dimen.padding_h_my_article_list)*2 - 2*ResourceUtils.getDimen(R.dimen.gap_grid_pic))/3;
        } else {
            if (7 != cateId) {
                // With a 1080 px screen, margin 30 and gap 6: (1080 - 60 - 12) / 3 = 336.
                width = (DisplayUtil.getScreenWidth() - 2 * ResourceUtils.getDimen(R.dimen.margin_h_page_common) - 2 * ResourceUtils.getDimen(R.dimen.gap_grid_pic)) / 3;
            } else {
                width = 0;
            }
        }
        // Same three-way split as the width: own posts, category 7 as news (which takes no width),
        // or the common category adapter.
        this.adapter = isPostList() ? ArticleListAdapter.createMyAdapter(getContext(), width) :
                7 != cateId ? ArticleListAdapter.createCommonAdapter(getContext(), width) : ArticleListAdapter.createNewsAdapter(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);

        //item之间的间隔
        cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration.Builder builder =
                new cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration.Builder(getContext());
        // Own posts get a zero-size transparent divider; category lists get an 8 dp light grey gap
        // between items.
        if (isPostList()) {
            ((cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration.Builder) builder.color(ResourceUtils.getColor(R.color.transparent))).size(0);
        } else {
            ((cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration.Builder) builder.color(0xFFF3F3F3)).size(DisplayUtil.dp2px(8f));
        }
        mRecycleView.addItemDecoration(
                builder.build()
        );

        //设置adapter
        mRecycleView.setAdapter(adapter);

        //空视图
        mRecycleView.setEmptyView(mEmptyView);
        //屏蔽动画效果
        ((SimpleItemAnimator) mRecycleView.getItemAnimator())
                .setSupportsChangeAnimations(false);

        //下拉刷新: 刷新到第一页
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh animation started here is paused again when page 1 arrives in
            // onDataLoaded.
            mEmptyView.setVisibility(View.GONE);
            lottieAnimationView.playAnimation();
            refresh();
        });
        //上拉加载更多：加载下一页
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            lottieLoadAnimationView.playAnimation();
            // Asks for the page after the last one loaded; onDataLoaded then stores that number.
            loadPage(currentPage + 1);
        });

        //点赞
        adapter.setCallback((PraiseListener) (data, position) -> {
            // Nothing is sent unless checkLogin passes.
            if (getPresenter().checkLogin(getActivity())) {
                getPresenter().togglePraise(position, data);
            }
        });

        //点击事件
        adapter.setItemListener((ItemData.OnItemClickListener) (position, data) -> {
            //进入文章详情
            ArticleItemBean item = (ArticleItemBean) data;
            ArticleNavigator.openArticle(getActivity(), item.getId(), item.getContentMode());
        });
    }

    @Override
    public MineArticlePresenter newPresenter() {
        return new MineArticlePresenter();
    }

    private boolean isPostList() {
        return listFlag == FLAG_POST_LIST;
    }

    /**
     * 列表可见时创建视频自动播放控制
     */
    private void setupAutoPlay() {

        // Category 7 never gets an autoplay controller.
        if (7 == cateId) {
            return;
        }

        // Built once, and only when the list exists and the fragment is visible;
        // setUserVisibleHint calls this again, so a fragment that starts hidden gets its
        // controller when first shown.
        if (null == autoPlayHelper && getUserVisibleHint() && null != mRecycleView) {
            autoPlayHelper = new BeeLazyPlayersController(getContext()) {
                @Override
                protected boolean canPlay() {
                    return adapter == null || adapter.getItemCount() == 0;
                }
            };
            autoPlayHelper.attachRecyclerView(mRecycleView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_pure_list;
    }

    private void refreshIfVisible() {
        //当显示时 重新刷新
        if (getUserVisibleHint() && null != mRefreshLayout) {
            // After a keyword change the old rows are cleared before page 1 loads, so the previous
            // search's results are not left on screen.
            if (needRefresh) {
                this.needRefresh = false;
                adapter.clear();
            }
            refresh();
        }
    }

    /**
     * 订阅事件总线
     */
    @Override
    public void bindEvent() {
        super.bindEvent();

        //监听消息
        if (! isPostList()) {
            // Own-posts mode ignores login changes; both modes listen for article-list changes.
            MessageDispatcher.getInstance().register(MessageCodes.LOGIN_STATUS_CHANGED, this);
        }

        MessageDispatcher.getInstance().register(MessageCodes.ARTICLE_LIST_CHANGED, this);

    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

    }

    /**
     * 刷新列表, 刷新到第一页
     */
    public void refresh() {
        // Clearing the flag first stops a later setUserVisibleHint(true) from loading page 1 a
        // second time.
        this.needReload = false;
        loadPage(1);
    }


    /**
     * 根据启动参数区分我的列表与分类列表
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        if (null != getArguments()) {
            //对于不同的列表 启动分辨
            listFlag = getArguments().getInt(ARG_POST_LIST_FLAG, FLAG_CATEGORY);
            if (FLAG_CATEGORY == listFlag) {
                cateId = getArguments().getInt(ARG_ARTICLE_CATE_ID);
                searchKeyword = getArguments().getString(ARG_SEARCH_KEYWORD);
            }
        }

        // The list is built before the first request, so the adapter exists when data arrives.
        setupRecyclerView();
        setupAutoPlay();

        //进入初始刷新
        refresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops this listener from every code registered in bindEvent.
        MessageDispatcher.getInstance().unregisterFromAll(this);

        if (null != autoPlayHelper) {
            autoPlayHelper.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != autoPlayHelper) {
            autoPlayHelper.onPageStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != autoPlayHelper) {
            autoPlayHelper.onPageResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A reload deferred while the fragment was hidden runs when it becomes visible.
        if (isVisibleToUser && needReload) {
            refresh();
        }

        if (isVisibleToUser) {
            setupAutoPlay();
        }

        if (null != autoPlayHelper) {
            autoPlayHelper.onUserVisibilityChanged(isVisibleToUser);
        }


    }

    private static final String ARG_ARTICLE_CATE_ID = "arg_article_cate_id" + "cate_id";
    private static final String ARG_SEARCH_KEYWORD = "arg_search_keyword";
    private static final String ARG_POST_LIST_FLAG = "arg_post_list_flag";

    /**
     * 分类列表的启动参数
     * @param cateId 分类id
     * @param keyword 搜索关键字
     * @return arguments
     */
    public static Bundle buildArguments(int cateId, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_ARTICLE_CATE_ID, cateId);
        bundle.putString(ARG_SEARCH_KEYWORD, keyword);
        bundle.putInt(ARG_POST_LIST_FLAG, FLAG_CATEGORY);
        return bundle;
    }

    /**
     * @param keyword 搜索关键字
     */
    public void setSearchKeyword(String keyword) {
        // The check compares references. A new keyword sets both flags; refreshIfVisible loads now
        // if visible, otherwise needReload defers it to setUserVisibleHint.
        if (keyword != searchKeyword) {
            searchKeyword = keyword;
            needReload = true;
            needRefresh = true;
            refreshIfVisible();
        }
    }

    /**
     * 加载指定页
     * @param page 加载哪一页，我的列表需要先登录
     */
    private void loadPage(int page){

        // In own-posts mode nothing is requested unless checkLogin passes; category mode always
        // sends the current category and keyword.
        if (isPostList()) {
            if (getPresenter().checkLogin(getActivity())) {
                //我的列表：
                getPresenter().loadMineArticles(page);
            }
        } else {
            //分类的列表：
            getPresenter().loadArticles(cateId, page, searchKeyword);
        }

    }

    public void showEmpty(int error) {
        // Forced visible only before any adapter exists; once the list is set up the recycler view
        // shows the empty view itself.
        if (null == adapter) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void onDataLoaded(ListResult<ArticleItemBean> listResult, int page) {

        currentPage = listResult.getPage();

        // The requested page is the one kept, and load-more adds one to it.
        currentPage = page;

        //加载第一页
        if (currentPage == 1) {

            // Returns at once if the adapter already exists.
            setupRecyclerView();

            adapter.setData(listResult.getList());

            mRefreshLayout.finishRefresh();
            // Re-enables load-more after a refresh, in case the last page had been reached before.
            mRefreshLayout.resetNoMoreData();
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setProgress(0.15f);
        } else {

            // Any page other than 1 is appended to the rows already shown.
            adapter.addData(listResult.getList());

            mRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }

    public void updateItem(int position, ArticleItemBean data) {
        adapter.updateItem(data, position);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ListFlag {}

    /**
     * 处理订阅的消息
     * @param bdMessage 消息
     */
    @Override
    public void onMessage(Message bdMessage) {
        if (bdMessage.what ==  MessageCodes.LOGIN_STATUS_CHANGED) {
            // Signing in reloads if visible; signing out only rebinds the existing rows.
            needReload = UserSession.isLoggedIn();
            if (needReload) {
                refreshIfVisible();
            } else {
                //未登录时只刷新显示
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (bdMessage.what == MessageCodes.ARTICLE_LIST_CHANGED) {
            // Loads now if visible; otherwise needReload defers it to setUserVisibleHint.
            needReload = true;
            refreshIfVisible();
        }

    }

}
