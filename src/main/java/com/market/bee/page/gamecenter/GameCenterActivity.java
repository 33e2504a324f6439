/*
 * Game center screen: a header image above tabbed pages inside a HeaderViewPager, whose scrolling
 * fades in the title bar. initData sets up the translucent status bar and a loading dialog that is
 * dismissed after 1.5 seconds. It then asks the presenter to load and wires the scroll and back
 * handlers. The presenter calls bindTabs with the result, which shows the first banner's cover and
 * builds one GameCenterFragment per tab. delayHandler runs the delayed dismissal, and onDestroy
 * clears it.
 */
package com.market.bee.page.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.talrato.util.statusbar.StatusBarUtil;
import com.market.bee.R;
import com.market.bee.adapter.TabPagerAdapter;
import com.market.bee.base.BaseActivity;
import com.market.bee.base.BasePagerFragment;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GameCenterTab;
import com.market.bee.domain.helper.GameCenterPresenter;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.WeakCallbackHandler;
import com.market.bee.widget.LoadingDialog;
import com.market.bee.widget.ScaleImageView;
import com.market.bee.widget.header_viewpager.HeaderViewPager;
import com.market.bee.widget.tablayout.BeeTabLayout;

import java.util.ArrayList;
import java.util.List;

public class GameCenterActivity extends BaseActivity<GameCenterPresenter> implements Handler.Callback {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.image_header)
    ScaleImageView imageHeader;
    @BindView(R.id.tab_layout)
    BeeTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.bg)
    View titleBar_Bg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titleBar)
    LinearLayout titleBar;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;

    private LoadingDialog loadingDialog;

    List<GameCenterTab.GameTabListBean> tabs = new ArrayList<>();

    private ImageLoader imageLoader;
    /**
     * Built with this activity as its Handler.Callback; it is used here only for the delayed
     * dismissal of the dialog.
     */
    private WeakCallbackHandler<GameCenterActivity> delayHandler = new WeakCallbackHandler<>(this);

    public static void start(Activity from) {
        Router.newIntent(from)
                .to(GameCenterActivity.class)
                .launch();
    }


    private void initScrollListener() {
        scrollableLayout.setOnScrollListener((currentY, maxY) -> {
            // Title bar opacity follows the scroll fraction: at currentY 150 of maxY 300 the alpha
            // is 0.5. If maxY is 0, the float division gives NaN or Infinity instead of throwing.
            float alpha_Rate = (float) currentY * 1.0f / maxY;

            titleBar_Bg.setAlpha(alpha_Rate);
            statusBarFix.setAlpha(alpha_Rate);
        });
        mViewPager.setCurrentItem(0);
        back.setOnClickListener((v) -> finish());
    }

    private void initStatusBar() {
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this);
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarUtil.apply(this);
        // Gives the spacer view the status bar's height, so the title bar sits below the
        // translucent status bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(this)
        );
        statusBarFix.setLayoutParams(lp);
        // The spacer and the title background start fully transparent; the scroll listener raises
        // their alpha.
        statusBarFix.setAlpha(0);
        titleBar_Bg.setAlpha(0);
        title.setText("游戏中心");

        loadingDialog = new LoadingDialog(this);
        loadingDialog.showLoading("", false);
        // The dialog is closed after a fixed 1500 ms, no matter when loading finishes.
        delayHandler.postDelayed(()->{
            loadingDialog.dismiss();
            },1500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_center;
    }

    @Override
    public GameCenterPresenter newPresenter() {
        return new GameCenterPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initStatusBar();
        getPresenter().loadData();
        initScrollListener();

    }

    @Override
    protected void onDestroy() {
        // Removes the pending dismissal before the activity goes away, then closes the dialog
        // directly.
        delayHandler.removeCallbacksAndMessages(null);
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * No messages are handled; returning false leaves any message unhandled.
     */
    @Override public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The title bar height is known only after layout. Setting it as the top offset on each
        // focus change lets the header stop scrolling under the title bar.
        scrollableLayout.setTopOffset(titleBar.getHeight());
    }

    public void bindTabs(GameCenterTab tabItems) {
        imageLoader = ImageLoader.with(context);
        List<GameCenterTab.BannerListBean> banner_list = tabItems.getBanner_list();
        // The banner list must hold at least one item, or get(0) throws IndexOutOfBoundsException.
        imageLoader.display(ImageRequest.of(
                banner_list.get(0).getCover()
        ).build(), imageHeader);
        tabs = tabItems.getGame_tab_list();


        List<BasePagerFragment> fragments = new ArrayList<BasePagerFragment>();
        List<String> tabs_title = new ArrayList<>();

        // Tab titles and fragments are built in the same order, so each title matches its page.
        for (int i = 0; i < tabs.size(); i++) {
            tabs_title.add(tabs.get(i).getName());
            fragments.add(GameCenterFragment.newInstance(tabs.get(i).getId()));
        }

        String[] titles = tabs_title.toArray(new String[tabs_title.size()]);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps all tab pages alive instead of destroying them when they go off-screen.
        mViewPager.setOffscreenPageLimit(tabs.size());
        // Needs at least one tab, or get(0) throws IndexOutOfBoundsException.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
    }
}
