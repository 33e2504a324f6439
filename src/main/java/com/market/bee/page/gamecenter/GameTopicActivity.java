/*
 * Shows one game topic: a header with a banner, the game's icon, name and like and comment counts,
 * a download button, and one tab per article type, each backed by a StoneCenterOtherFragmentBase.
 * start passes pid, cate id and title as extras, and initData reads them. Every onResume asks the
 * presenter to load the topic for the cate id, and showTopic takes the loaded LongZhuCenter and
 * rebuilds the header and pager. Download status messages update the button in onMessage, and the
 * publish button follows the selected tab's can_send flag.
 */
package com.market.bee.page.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.melvetro.downloadlibrary.DownloadClient;
import com.melvetro.downloadlibrary.DownloadInfo;
import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.base.BaseActivity;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.download.DownloadGuard;
import com.market.bee.download.DownloadStatusHelper;
import com.market.bee.download.StatisticsDownloadHandler;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.domain.bean.LongZhuCenter;
import com.market.bee.domain.helper.GameTopicPresenter;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.event.MessageCodes;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.page.publish.ArticlePublishActivity;
import com.market.bee.widget.DownloadProgressButton;

import java.util.ArrayList;
import java.util.List;

public class GameTopicActivity extends BaseActivity<GameTopicPresenter> implements MessageListener {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.NestedScrollView)
    NestedScrollView NestedScrollView;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.img_cover)
    RoundedImageView imgCover;

    @BindView(R.id.img_game_cover)
    RoundedImageView imgGameCover;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_game_like)
    TextView tvGameLike;

    @BindView(R.id.tv_game_comment)
    TextView tvGameComment;

    @BindView(R.id.dlbtb_game_choice_item_progress)
    DownloadProgressButton mDownloadButton;

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;

    @BindView(R.id.tab_line)
    View tabLine;

    @BindView(R.id.game_cover_ll)
    LinearLayout gameCoverLayout;

    private String title;


    @BindView(R.id.fl_game_topic_publish)
    FrameLayout mFlPublish;

    @OnClick(R.id.fl_game_topic_publish)
    void onPublishClick() {
        // The pager index doubles as an index into articleTypeList, because showTopic builds one
        // page per article type in the same order.
        LongZhuCenter.ArticleTypeListBean articleTypeListBean = articleTypeList.get(mViewPager.getCurrentItem());
        ActivityNavigator.start(this, ArticlePublishActivity.class, ArticlePublishActivity.createArguments(articleTypeListBean.getId(), articleTypeListBean.getName()));
    }


    /**
     * Passed to every guarded download started from the download button.
     */
    private DownloadGuard.DownloadCallback downloadCallback = new StatisticsDownloadHandler();
    private int pid;
    private int cateId;
    private int gameId;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the header and tabs, and showTopic keeps selectedTab
        // so the user's tab survives the reload.
        getPresenter().loadGameTopic(cateId);
    }

    private ImageLoader imageLoader;
    private List<LongZhuCenter.BannerListBean> bannerList;
    private GameInfo gameInfo;
    private List<LongZhuCenter.ArticleTypeListBean> articleTypeList;
    private int selectedTab = 0;

    @Override
    public GameTopicPresenter newPresenter() {
        return new GameTopicPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These keys match the ones written by start, and a missing int extra reads as 0.
        pid = getIntent().getIntExtra("pid", 0);
        cateId = getIntent().getIntExtra("cate_id", 0);
        title = getIntent().getStringExtra("title");
        tvTitleMsg.setText(title);
    }

    public static void start(Activity context, int pid, int cateId, String title) {
        Router.newIntent(context)
                .to(GameTopicActivity.class)
                .putInt("pid", pid)
                .putInt("cate_id", cateId)
                .putString("title", title)
                .launch();
    }


    public void showTopic(LongZhuCenter longZhuCenter) {

        imageLoader = ImageLoader.with(context);

        bannerList = longZhuCenter.getBanner_list();
        gameInfo = longZhuCenter.getGame_info();
        List<LongZhuCenter.ArticleTypeListBean> articleTypes = longZhuCenter.getArticle_type_list();

        // Kept for onPublishClick and updatePublishVisibility, which both index it by tab
        // position.
        this.articleTypeList = articleTypes;
        this.gameId = gameInfo.getId();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // Titles and fragments are built in lockstep, so tab i, page i and articleTypes entry i
        // all refer to the same article type.
        for (int i = 0; i < articleTypes.size(); i++) {
            titles.add(articleTypes.get(i).getName());
            fragments.add(StoneCenterOtherFragmentBase.newInstance(articleTypes.get(i).getId()));
        }

        // Only the first banner is shown, so the loaded banner list must hold at least one entry.
        imageLoader.display(ImageRequest.of(bannerList.get(0).getCover()).build(), imgCover);
        imageLoader.display(ImageRequest.of(gameInfo.getIcon_token()).build(), imgGameCover);
        tvTitle.setText(gameInfo.getName());
        tvGameLike.setText(gameInfo.getLikes_times() + "");
        tvGameComment.setText(gameInfo.getComment_times() + "");

        // Detaching the listener first stops setupWithViewPager, which selects the first tab as it
        // repopulates, from overwriting selectedTab. For example, if the user was on tab 2 before
        // a reload on resume, selectedTab stays 2 and is restored below.
        mTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        TopicPagerAdapter xFragmentAdapter = new TopicPagerAdapter(getSupportFragmentManager(), fragments, titles.toArray(new String[titles.size()]));
        mViewPager.setAdapter(xFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(0);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setCustomView(xFragmentAdapter.createTabView(i));
        }
        // The custom views are attached after the tabs already exist, so the chosen tab's view is
        // marked selected by hand. selectedTab must still be below the new tab count.
        mTabLayout.getTabAt(selectedTab).getCustomView().setSelected(true);
        mViewPager.setCurrentItem(selectedTab);
        updatePublishVisibility(selectedTab);
        tabLine.setVisibility(View.VISIBLE);
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Routes download status messages to onMessage; onDestroy removes every registration of
        // this activity.
        MessageDispatcher.getInstance().register(MessageCodes.DOWNLOAD_STATUS, this);


        //查询游戏状态
        DownloadClient.getInstance().queryStatus(gameInfo.getId());

        mDownloadButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickDebounced(View v) {
                // gameInfo is read when the button is clicked, so a download uses the most
                // recently loaded game.
                DownloadGuard.guardDownload(mDownloadButton, gameInfo.getId(), gameInfo.getPid(), gameInfo.getName()
                        , gameInfo.getPackage_name(), gameInfo.getIcon_token(), gameInfo.getAndroid_download_url(), downloadCallback);
            }
        });
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            selectedTab = tab.getPosition();
            updatePublishVisibility(selectedTab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    private void updatePublishVisibility(int tab) {
        // A can_send value of 1 shows the publish button, and any other value hides it.
        mFlPublish.setVisibility(articleTypeList.get(tab).getCan_send() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageDispatcher.getInstance().unregisterFromAll(this);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MessageCodes.DOWNLOAD_STATUS) {
            DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
            // gameInfo is null until the first showTopic, so earlier messages are dropped.
            // Messages for other games are ignored by comparing the task id with the game id.
            if (gameInfo != null && downloadInfo.taskId == gameInfo.getId()) {
                DownloadStatusHelper.updateStatus(mDownloadButton, downloadInfo, gameInfo.getPackage_name());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_topic;
    }


    /**
     * Keeps its own copy of the titles because createTabView needs the label for each position.
     */
    class TopicPagerAdapter extends XFragmentAdapter {

        String[] titles;


        TopicPagerAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
            super(fm, list, titles);
            this.titles = titles;
        }

        private View createTabView(int currentPosition) {
            // Inflated without a parent, so the view comes back unattached and ready for
            // setCustomView.
            View tabView = LayoutInflater.from(context).inflate(R.layout.guide_tab_layout, null);
            TextView textView = tabView.findViewById(R.id.textView);
            textView.setText(titles[currentPosition]);
            ImageView indicator = tabView.findViewById(R.id.imageView);
            indicator.setImageResource(R.drawable.sl_home_tab);
            return tabView;
        }

    }
}
