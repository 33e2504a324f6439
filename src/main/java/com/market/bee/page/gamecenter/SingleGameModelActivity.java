/*
 * Shows one game's zone screen: a collapsing header with cover, icon, name, summary and tag strip,
 * above a tab pager of article-type fragments, plus a download button. initData reads the intent
 * extras, prepares the status bar, registers for download messages and asks the presenter to load
 * data by category id. bindGameData fills the header, builds one fragment per article type, and
 * only then attaches the page listener. currentArticleType is shared by the tab callbacks, the
 * publish entrance and the category getters, and follows the visible tab. Download progress
 * arrives through onMessage and is filtered to this game's id.
 */
package com.market.bee.page.gamecenter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.jzvd.JZVideoPlayer;

import com.melvetro.downloadlibrary.DownloadClient;
import com.melvetro.downloadlibrary.DownloadInfo;
import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.talrato.util.statusbar.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.adapter.HotGameTagAdapter;
import com.market.bee.adapter.TabPagerAdapter;
import com.market.bee.base.BasePagerFragment;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.download.DownloadGuard;
import com.market.bee.download.DownloadStatusHelper;
import com.market.bee.download.StatisticsDownloadHandler;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.domain.bean.LongZhuCenter;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.event.MessageCodes;
import com.market.bee.news.SingleGameModelPresenter;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.header_viewpager.HeaderViewPager;
import com.market.bee.widget.header_viewpager.HeaderViewPagerContract;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.tablayout.BeeTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SingleGameModelActivity extends BaseGameZoneActivity<SingleGameModelPresenter> implements MessageListener {
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.bg)
    View titleBar_Bg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    BeeTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.titleBar)
    View titleBar;
    @BindView(R.id.fl_game_topic_publish)
    FrameLayout mFlPublish;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.img_game_cover)
    RoundedImageView imgGameCover;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_sec_title)
    TextView tvSecTitle;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleViewTag;
    @BindView(R.id.db_download_btn_single_game)
    DownloadProgressButton downloadProgressButton;

    private String title;
    private int pid;
    private int cateId;
    private TabPagerAdapter pagerAdapter;
    private List<BasePagerFragment> fragments;
    private List<LongZhuCenter.ArticleTypeListBean> articleTypes;
    private GameInfo gameInfo;
    private int gameId;
    private ImageLoader imageLoader;
    private List<LongZhuCenter.BannerListBean> banners;
    private DebouncedClickListener downloadClickListener;
    /**
     * One callback instance per activity, passed to every guarded download started from the
     * button.
     */
    private DownloadGuard.DownloadCallback downloadCallback = new StatisticsDownloadHandler();
    /**
     * Index of the tab shown first; nothing in this class changes it, so the pager opens on tab 0.
     */
    private int selectedTab = 0;
    /**
     * Set to the first tab's type in bindGameData and to the selected one on each tab switch.
     */
    private LongZhuCenter.ArticleTypeListBean currentArticleType = null;


    /**
     * Called from initData before any data has arrived, so the download click has to tolerate a
     * null gameInfo.
     */
    private void bindListeners() {
        // fade the title bar in as the header scrolls away
        scrollableLayout.setOnScrollListener((scrollY, maxY) -> {
            // progress runs from 0 with the header fully shown to 1 at maxY; the title bar
            // background and the status bar spacer share it as alpha so they fade in together.
            float progress = scrollY * 1.0f / maxY;
            titleBar_Bg.setAlpha(progress);
            statusBarFix.setAlpha(progress);
            // The colour switch happens once progress passes 0.01: with maxY 500, scrollY 5 gives
            // alpha 1 and keeps white text, while scrollY 10 gives alpha 2 and turns the title
            // black with the matching status bar style.
            int alpha = (int) (progress * 100);

            if (alpha > 1) {
                tvTitle.setTextColor(Color.BLACK);
                StatusBarUtil.setStatusBarLightMode(this);
            } else {
                tvTitle.setTextColor(Color.WHITE);
                StatusBarUtil.useLightIcons(this);
            }
        });
        back.setOnClickListener(v -> finish());
        // Delegates to the single lazily built listener, whose onClickDebounced holds the download
        // logic.
        downloadProgressButton.setOnClickListener(v -> {
            getDownloadClickListener().onClick(v);
        });
    }

    /**
     * Makes the status bar translucent with light icons to suit the white title over the cover,
     * and sizes the spacer to the status bar height. Both fade views start transparent so that
     * only the scroll listener reveals them.
     */
    private void initStatusBar() {
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this);
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarUtil.useLightIcons(this);
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(this)));
        statusBarFix.setAlpha(0);
        titleBar_Bg.setAlpha(0);
        // Undone in onDestroy through unregisterFromAll; updates that arrive before bindGameData
        // are dropped by onMessage because gameInfo is still null.
        MessageDispatcher.getInstance().register(MessageCodes.DOWNLOAD_UPDATE, this);

    }

    /**
     * Registered only at the end of bindGameData, once fragments and articleTypes exist, since the
     * callback indexes both lists by position.
     */
    private void setupPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Every fragment in the list must implement HeaderPagerChild or this cast fails;
                // the header then scrolls together with the newly selected page.
                scrollableLayout.setCurrentScrollableContainer((HeaderViewPagerContract.HeaderPagerChild) fragments.get(position));
                currentArticleType = articleTypes.get(position);
                // The publish entrance shows only for article types whose can_send flag equals 1.
                setPublishEntranceVisible(currentArticleType.getCan_send() == 1);
            }
        });
    }

    /**
     * Both getters fall back to 0 and an empty name until bindGameData has picked the first tab.
     */
    @Override
    protected int getCategoryId() {
        return currentArticleType == null ? 0 : currentArticleType.getId();
    }

    @Override
    protected String getCategoryName() {
        return currentArticleType == null ? "" : currentArticleType.getName();
    }

    /**
     * Built lazily. The click reads gameInfo at click time and does nothing until bindGameData
     * has run.
     */
    public DebouncedClickListener getDownloadClickListener() {
        // Created on the first click and reused for every later one.
        if (downloadClickListener == null) {
            downloadClickListener = new DebouncedClickListener() {
                @Override
                public void onClickDebounced(View v) {
                    // Taps before the data load has completed are ignored.
                    if (gameInfo == null) {
                        return;
                    }
                    // All download fields are read from gameInfo at tap time, so they reflect the
                    // most recent bindGameData call.
                    DownloadGuard.guardDownload(downloadProgressButton, gameInfo.getId(),gameInfo.getPid(), gameInfo.getName(), gameInfo.getPackage_name(),
                            gameInfo.getIcon_token(), gameInfo.getAndroid_download_url(), downloadCallback);
                }
            };
        }
        return downloadClickListener;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These keys must match those written by start; missing ints default to 0, and a missing
        // title is null.
        pid = getIntent().getIntExtra("pid", 0);
        cateId = getIntent().getIntExtra("cate_id", 0);
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        initStatusBar();
        // The load is keyed by the category id from the intent.
        getPresenter().loadSingleGameModel(cateId);
        bindListeners();

    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, the activity stays open; otherwise normal
        // back handling runs.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The title bar has no height until it has been laid out, so the header's top offset is
        // refreshed on focus changes, by which time it has been measured.
        scrollableLayout.setTopOffset(titleBar.getHeight());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_game_model;
    }

    @Override
    public SingleGameModelPresenter newPresenter() {
        return new SingleGameModelPresenter();
    }

    /**
     * Writes the three extras under the keys that initData reads back.
     */
    public static void start(Activity activity, int pid, int cateId, String title) {
        Router.newIntent(activity).to(SingleGameModelActivity.class)
                .putInt("pid", pid)
                .putInt("cate_id", cateId)
                .putString("title", title)
                .launch();
    }

    /**
     * Expects a non-empty banner list, a non-null gameInfo with a tab list, and more article types
     * than selectedTab; otherwise an index or null error is thrown.
     */
    public void bindGameData(LongZhuCenter longZhuCenter) {
        imageLoader = ImageLoader.with(context);
        banners = longZhuCenter.getBanner_list();
        gameInfo = longZhuCenter.getGame_info();
        gameId = gameInfo.getId();
        articleTypes = longZhuCenter.getArticle_type_list();
        // Asks the download client for this game's status; onMessage accepts only updates whose
        // task id equals this id.
        DownloadClient.getInstance().queryStatus(gameInfo.getId());


        // Only the first banner's cover is used as the header background.
        imageLoader.display(ImageRequest.of(banners.get(0).getCover()).build(), imgCover);

        imageLoader.display(ImageRequest.of(gameInfo.getIcon_token()).build(), imgGameCover);
        tvGameName.setText(gameInfo.getName());
        tvSecTitle.setText(gameInfo.getShort_info());

        List<GameInfo.TabListBean> tab_list = gameInfo.getTab_list();
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < tab_list.size(); i++) {
            stringList.add(tab_list.get(i).getName());
        }
        HotGameTagAdapter hotGameTagAdapter = new HotGameTagAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recycleViewTag.setLayoutManager(linearLayoutManager);
        recycleViewTag.setAdapter(hotGameTagAdapter);
        hotGameTagAdapter.setItems(stringList);

        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();


        // Titles and fragments are filled in the same loop, so index i in both lists, in
        // articleTypes and in the tabs refers to the same article type.
        for (int i = 0; i < articleTypes.size(); i++) {
            LongZhuCenter.ArticleTypeListBean bean = articleTypes.get(i);
            titles.add(bean.getName());
            // Index 2, the third type, gets the discussion fragment, and every other index gets
            // the generic one; with four types, tabs 0, 1 and 3 are generic and tab 2 is
            // discussion.
            if (i == 2) {
                fragments.add(BaseSingleGameModelDiscussFragment.newInstance(bean.getId(), bean.getName(), bean.getCan_send() == 1));
            } else {
                fragments.add(StoneCenterOtherFragmentBase.createWithArgs(bean.getId(), bean.getName(), bean.getCan_send() == 1));
            }
        }
        String[] strings = titles.toArray(new String[titles.size()]);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, strings);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the visible one alive, so with up to three types every
        // fragment stays created while switching.
        mViewPager.setOffscreenPageLimit(2);

        mTabLayout.setupWithViewPager(mViewPager);
        // The page listener is not yet attached, so the header container, current type and publish
        // entrance for the first tab are set by hand below.
        mViewPager.setCurrentItem(selectedTab);
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
        currentArticleType = articleTypes.get(selectedTab);
        setPublishEntranceVisible(currentArticleType.getCan_send() == 1);

        setupPageListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops download messages from reaching this activity once it is destroyed.
        MessageDispatcher.getInstance().unregisterFromAll(this);
    }

    @Override
    public void onMessage(Message msg) {
        // msg.obj is cast to DownloadInfo, so any sender of DOWNLOAD_UPDATE must attach one.
        if (msg.what == MessageCodes.DOWNLOAD_UPDATE) {
            DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
            if (gameInfo != null && downloadInfo.taskId ==  gameInfo.getId()) {
                DownloadStatusHelper.updateStatus(downloadProgressButton, downloadInfo, gameInfo.getPackage_name());
            }
        }
    }

}
