/*
 * Hosts the three bottom tabs (home, circle, mine), showing one tagged fragment per tab in a
 * single container and playing the chosen tab's Lottie icon while resetting the other two. Every
 * tab change runs through selectTab, reached from tab clicks, selectCircleTab and
 * HomePageFragmentIndex events; currentTab makes a repeated selection a no-op, and each tab sets
 * the draggable publish button's visibility and drag bounds. onCreate registers push and sets the
 * user's push alias only while the app context is not ready; bindUI builds the floating button;
 * initData starts presenter calls and registers the package receiver and message listener. Unread
 * counts switch the mine icon between two animations, and onDestroy removes each registration.
 */
package com.market.bee.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JZVideoPlayer;

import com.airbnb.lottie.LottieAnimationView;
import com.talrato.util.FragmentHelper;
import com.talrato.util.statusbar.StatusBarUtil;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.market.bee.BuildConfig;
import com.market.bee.R;
import com.market.bee.app.ActivityStack;
import com.market.bee.app.AppContext;
import com.market.bee.app.EnvConfig;
import com.market.bee.app.UserSession;
import com.market.bee.auth.AuthSchemeHandler;
import com.market.bee.base.BaseActivity;
import com.market.bee.common.receiver.ApkStatusReceiver;
import com.market.bee.domain.bean.HomePageFragmentIndex;
import com.market.bee.domain.bean.MyInfoNumber;
import com.market.bee.domain.bean.NoticeUnreadBean;
import com.market.bee.domain.bean.VersionInfoBean;
import com.market.bee.domain.enums.MainPageTag;
import com.market.bee.event.MessageCodes;
import com.market.bee.presenter.home.MainPresenter;
import com.market.bee.util.AppInitializer;
import com.market.bee.util.DragHelper;
import com.market.bee.util.PushResultDispatcher;
import com.market.bee.util2.AppNotificationSettings;
import com.market.bee.util2.DialogUtils;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.LayoutParamsUtils;
import com.market.bee.util2.ResourceUtils;
import com.market.bee.util2.VersionUtils;
import com.market.bee.page.home.HomeCircleFragment;
import com.market.bee.page.home.HomeFragment;
import com.market.bee.page.home.MineFragment;
import com.market.bee.widget.PublishEntrancePopup;
import de.greenrobot.event.EventBus;
import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;

import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MessageListener {

  /**
   * Static and shared by every instance; it is incremented before each alias request, so every
   * push call gets a new sequence number.
   */
  public static int aliasSeq = 1;
  
  /**
   * Set in initData and cleared in onDestroy only while it still points to this activity.
   */
  public static MainActivity instance;

  private AuthSchemeHandler resultHandler;

  private ApkStatusReceiver apkReceiver;

  @BindView(R.id.tb_main_tab_home)
  FrameLayout tabHome;
  @BindView(R.id.tb_main_tab_circle)
  FrameLayout tabCircle;
  @BindView(R.id.tb_main_tab_mine)
  FrameLayout tabMine;

  @BindView(R.id.lottie_home_page)
  LottieAnimationView lottieHomePage;
  @BindView(R.id.lottie_circle_page)
  LottieAnimationView lottieCirclePage;
  @BindView(R.id.lottie_mine_page)
  LottieAnimationView lottieMinePage;

  /**
   * Both rectangles are built in bindUI before the drag helper exists; selectTab hands the helper
   * one of them as its drag area.
   */
  private Rect mainPageBounds;
  private Rect circlePageBounds;
  private DragHelper floatingHelper;
  private ImageView publishEntranceView;
  /**
   * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
   * exit toast.
   */
  private long lastBackPressTime = 0;

  /**
   * Running sum over every updateUnreadCount call; it is never reset in this class.
   */
  private int unreadTotal = 0;
  /**
   * Records which mine asset is loaded, so setAnimation runs only when the count crosses between
   * zero and positive.
   */
  private boolean mineInfoMode = false;
  /**
   * -1 matches no tab, so the first selectTab call is never skipped.
   */
  private int currentTab = -1;

  private final int circleTabIndex = 1;
  private final int mineTabIndex = 2;

  @Override public MainPresenter newPresenter() {
    return new MainPresenter();
  }

  /**
   * onTabChange already selects index 1, so the following selectTab call returns at once because
   * currentTab is 1.
   */
  public void selectCircleTab() {
    View v = findViewById(R.id.tb_main_tab_circle);
    onTabChange(v);
    selectTab(circleTabIndex);
  }

  /**
   * A positive count loads the info asset; zero or a negative count loads the plain one. For
   * example, 3 then 0 swaps to the info asset and back.
   */
  private void updateMineAnimation(int unm) {
    if (unm > 0) {
      if (!mineInfoMode) {
        mineInfoMode = true;
        lottieMinePage.setAnimation("wode_info.json");
      }
    } else {
      if (mineInfoMode) {
        mineInfoMode = false;
        lottieMinePage.setAnimation("wode.json");
      }
    }
  }

  private void selectTab(int index) {
    // Runs before the same-tab check, so the status bar is reset even when the tab does not change
    // or the index matches no branch.
    StatusBarUtil.reset(this);
    if (index == 0) {
      if (currentTab == index) return;

      qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
      lottieHomePage.playAnimation();
      lottieCirclePage.setProgress(0);
      lottieMinePage.setProgress(0);
      lottieCirclePage.cancelAnimation();
      lottieMinePage.cancelAnimation();

      switchFragment(MainPageTag.MAIN_PAGE_HOME_TAG, false);

      // The null checks matter on the first call from bindUI, which runs before floatingHelper is
      // created.
      if (publishEntranceView != null) publishEntranceView.setVisibility(View.VISIBLE);
      if (floatingHelper != null) floatingHelper.setBounds(mainPageBounds);
      currentTab = index;
    } else if (index == circleTabIndex) {
      if (currentTab == index) return;

      qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
      lottieCirclePage.playAnimation();
      lottieHomePage.setProgress(0);
      lottieMinePage.setProgress(0);
      lottieHomePage.cancelAnimation();
      lottieMinePage.cancelAnimation();

      switchFragment(MainPageTag.MAIN_PAGE_CIRCLE_TAG, false);

      if (publishEntranceView != null) publishEntranceView.setVisibility(View.VISIBLE);
      if (floatingHelper != null) floatingHelper.setBounds(circlePageBounds);
      currentTab = index;
    } else if (index == mineTabIndex) {
      if (currentTab == index) return;

      qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
      lottieMinePage.playAnimation();
      lottieHomePage.setProgress(0);
      lottieCirclePage.setProgress(0);
      lottieHomePage.cancelAnimation();
      lottieCirclePage.cancelAnimation();

      switchFragment(MainPageTag.MAIN_PAGE_MINE_TAG, false);

      // INVISIBLE hides the button but keeps its layout slot; the drag bounds stay as the previous
      // tab left them.
      if (publishEntranceView != null) publishEntranceView.setVisibility(View.INVISIBLE);
      currentTab = index;
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_main;
  }

  /**
   * TAB_MINE_INDEX has the same value as mineTabIndex; an index of 3 reaching selectTab matches no
   * branch and changes nothing except the status bar reset.
   */
  public static final int TAB_MINE_INDEX = 2;
  public static final int TAB_EXTRA_INDEX = 3;

  public void onCheckVersionFailed() {
  }

  public void onLoadUnreadFailed() {
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Push setup runs only while the app context's ready flag is false.
    if (!AppContext.getInstance().ready) {
      JPushInterface.setDebugMode(false);
      JPushInterface.init(this.getApplicationContext());

      Log.e("Jpush", "==getRegistrationID()==" + JPushInterface.getRegistrationID(this.getApplicationContext()));

      if (UserSession.isLoggedIn()) {
        aliasSeq++;

        // For a user id of 42 this gives "JPush_42", or "JPush_test_42" in a test build.
        String jpushAlias;
        if (EnvConfig.isTestBuild()) {
          jpushAlias = "JPush_test_" + UserSession.getUserInfo().getId();
        } else {
          jpushAlias = "JPush_" + UserSession.getUserInfo().getId();
        }
        Log.d("jpush", "setAlias=" + jpushAlias);

        PushResultDispatcher.PushRequest pushRequest = new PushResultDispatcher.PushRequest();
        pushRequest.type = 2;
        pushRequest.alias = jpushAlias;
        pushRequest.enabled = true;

        PushResultDispatcher.getInstance().push(getApplicationContext(), aliasSeq, pushRequest);

        // Stored so that the logged-out branch of onMessage can read the alias back later.
        AppInitializer.saveString("key_jpush_alias", jpushAlias);
      }

      // The cast selects the Context overload of the check; when notifications are off, a prompt
      // dialog is shown.
      if (!AppNotificationSettings.isNotificationEnabled((Context) this)) {
        DialogUtils.showNotificationPrompt(this);
      }
    }
  }

  public void checkVersion(VersionInfoBean remoteInfo) {
    // The dialog shows only when the remote version is higher than the installed one. An equal or
    // lower version shows nothing.
    if (VersionUtils.isVersionLower(BuildConfig.VERSION_NAME, remoteInfo.getNewVersion())) {
      DialogUtils.showUpdateDialog(this, remoteInfo);
    }
  }

  @Override public void initData(Bundle savedInstanceState) {
    instance = this;

    getPresenter().checkVersion();

    // Unread notices are only requested for a logged-in user; the results arrive in
    // updateUnreadCount.
    if (UserSession.isLoggedIn()) {
      getPresenter().loadUnreadNotices();
    }

    resultHandler = new AuthSchemeHandler(this);

    // BroadCast信息接收者
    apkReceiver = new ApkStatusReceiver();
    IntentFilter apkFilter = new IntentFilter();
    apkFilter.addAction("android.intent.action.PACKAGE_ADDED");
    apkFilter.addAction("android.intent.action.PACKAGE_REMOVED");
    // Package broadcasts carry a package: data URI, and a filter with no data scheme would not
    // match intents that have data.
    apkFilter.addDataScheme("package");
    apkFilter.addAction("android.intent.action.PACKAGE_REPLACED");
    registerReceiver(apkReceiver, apkFilter);
    // Delivers alias messages to onMessage; onDestroy removes this listener from all codes.
    MessageDispatcher.getInstance().register(MessageCodes.MSG_JPUSH_ALIAS, this);
  }

  /**
   * An empty list leaves the icon as it is. Counts are added to the existing total, so lists of 2
   * and 3 give 5 and select the info animation.
   */
  public void updateUnreadCount(List<NoticeUnreadBean> beans) {
    if (beans.size() > 0) {
      for (int i = 0; i < beans.size(); i++) {
        NoticeUnreadBean n = beans.get(i);
        int num = n.getCount();

        unreadTotal += num;
      }
      updateMineAnimation(unreadTotal);
    }
  }

  public void showPublishEntrance() {
    // checkLogin decides whether to open the popup; when it returns false, nothing is shown.
    boolean isLogin = getPresenter().checkLogin(context);

    if (!isLogin) return;

    // The popup is anchored to the floating button and gets the activity through the provider.
    new PublishEntrancePopup(this).show(publishEntranceView,
        new PublishEntrancePopup.ActivityProvider() {
          @Override public Activity getActivity() {
            return MainActivity.this;
          }
        });
  }

  @Override public void bindUI(View rootView) {
    super.bindUI(rootView);
    // 订阅
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    // Created before onTabChange below, so the home tab can set its visibility.
    publishEntranceView = new ImageView(this);
    publishEntranceView.setImageResource(R.drawable.ic_article_publish_entrance);

    int entranceSize = DisplayUtil.dp2px(74.0F);
    int contentPadding = DisplayUtil.dp2px(4.0F);
    int normalUnitTabHeight = ResourceUtils.getDimen(R.dimen.height_tab_bottom_main);
    int navigationBarHeight = DisplayUtil.getNavigationBarHeight(this);

    // Selects home before the bounds and drag helper exist, so the helper's bounds are not set
    // here; createWithBounds below supplies mainPageBounds instead.
    onTabChange(findViewById(R.id.tb_main_tab_home));

    // With a 1920 px screen, 150 px tab bar and 126 px navigation bar, bottom is 1920 − 150 − 126
    // = 1644.
    mainPageBounds = new Rect();
    mainPageBounds.left = 0;
    mainPageBounds.top = ResourceUtils.getDimen(R.dimen.title_bar_height);
    mainPageBounds.bottom = DisplayUtil.getScreenHeight() - normalUnitTabHeight - navigationBarHeight;
    mainPageBounds.right = DisplayUtil.getScreenWidth();

    circlePageBounds = new Rect();
    circlePageBounds.left = 0;
    // The circle area starts lower by the height of the circle tab layout and shares the other
    // edges.
    circlePageBounds.top = mainPageBounds.top + ResourceUtils.getDimen(R.dimen.height_tablayout_circle_home);
    circlePageBounds.bottom = mainPageBounds.bottom;
    circlePageBounds.right = mainPageBounds.right;

    FrameLayout content = findViewById(android.R.id.content);
    FrameLayout.LayoutParams entranceLayoutParams = LayoutParamsUtils.createLayoutParams(entranceSize, entranceSize);
    publishEntranceView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
    entranceLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    // Lifts the button 25 dp above the top of the bottom tab bar, in the lower right corner of the
    // content frame.
    entranceLayoutParams.bottomMargin = DisplayUtil.dp2px(25.0F) + normalUnitTabHeight;
    content.addView(publishEntranceView, entranceLayoutParams);

    // A tap on the dragged view opens the publish popup through showPublishEntrance.
    floatingHelper = DragHelper.createWithBounds(publishEntranceView, mainPageBounds);
    floatingHelper.setClickListener(v -> showPublishEntrance());
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // singleTask: a bee://auth hand-off to the running page is handled as at its start.
    setIntent(intent);
    // The handler is rebuilt after setIntent, so it reads the new intent.
    resultHandler = new AuthSchemeHandler(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards results to the current auth handler; before initData runs there is none and the
    // result is skipped.
    if (resultHandler != null) resultHandler.onActivityResult(requestCode, resultCode, data);
  }

  @OnClick({ R.id.tb_main_tab_home, R.id.tb_main_tab_circle, R.id.tb_main_tab_mine })
  void onTabChange(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.tb_main_tab_home:
        selectTab(0);
        break;
      case R.id.tb_main_tab_mine:
        selectTab(mineTabIndex);
        break;
      case R.id.tb_main_tab_circle:
        selectTab(circleTabIndex);
        break;
    }
  }

  @Override public void onBackPressed() {
    // 返回键则清除全屏
    if (JZVideoPlayer.backPress()) {
      return;
    }

    super.onBackPressed();
  }

  /* BEGIN  返回退出程序 */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Two presses within 2000 ms exit: a press at 10000 ms shows the toast and stores 10000; a
    // press at 11500 ms gives a gap of 1500 and exits.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
        Toast.makeText(MainActivity.this, R.string.text_click_more_to_exit, Toast.LENGTH_SHORT)
            .show();
        lastBackPressTime = System.currentTimeMillis();
      } else {
        ActivityStack.getInstance().finishAll();

        // After every tracked activity is finished, the process itself is ended.
        android.os.Process.killProcess(android.os.Process.myPid());
      }
    } else {
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * 替换当前内容视图
   */
  private void switchFragment(MainPageTag pageTag, boolean addBackStack) {
    // Looks up an existing fragment by the tag's value and creates one only when none is found.
    FragmentManager fm = getSupportFragmentManager();
    Fragment fragment = fm.findFragmentByTag(pageTag.getValue());
    String fragmentTag = pageTag.getValue();
    if (fragment == null) {
      switch (pageTag.getValue()) {
        case "main_home":
          fragment = HomeFragment.newInstance(ResourceUtils.getString(
              R.string.label_main_home));
          // Each new fragment gets the activity intent's extras as its arguments.
          fragment.setArguments(getIntent().getExtras());
          break;
        case "main_circle":
          fragment = HomeCircleFragment.newInstance();
          fragment.setArguments(getIntent().getExtras());
          break;
        case "main_mine":
          fragment = MineFragment.newInstance();
          fragment.setArguments(getIntent().getExtras());
          break;
      }
    }

    // A tag value with no case leaves fragment null, and nothing is added.
    if (fragment != null) {

      FragmentHelper.addFragment(fm, R.id.fl_main_fragment_container, fragment, fragmentTag,
          addBackStack);
    }
  }

  /**
   * greenrobot EventBus finds handlers by the onEventMainThread name and runs them on the main
   * thread; the position goes straight to selectTab.
   */
  @Subscribe public void onEventMainThread(HomePageFragmentIndex homeIndex) {
    int position = homeIndex.getPosition();

    selectTab(position);
  }

  /**
   * The unread number in the event replaces the accumulated total when choosing the mine
   * animation.
   */
  @Subscribe public void onEventMainThread(MyInfoNumber myInfo) {
    updateMineAnimation(myInfo.getUnm());
  }

  /**
   * Sets the JPush alias of the logged-in user, or removes the stored alias when nobody is logged in.
   */
  @Override public void onMessage(Message message) {
    // Only MSG_JPUSH_ALIAS is handled; other message codes are ignored.
    if (message.what == MessageCodes.MSG_JPUSH_ALIAS) {
      if (UserSession.isLoggedIn()) {
        aliasSeq++;

        String jpushAlias;
        if (EnvConfig.isTestBuild()) {
          jpushAlias = "JPush_test_" + UserSession.getUserInfo().getId();
        } else {
          jpushAlias = "JPush_" + UserSession.getUserInfo().getId();
        }
        Log.d("jpush", "setAlias=" + jpushAlias);

        PushResultDispatcher.PushRequest pushRequest = new PushResultDispatcher.PushRequest();
        pushRequest.type = 2;
        pushRequest.alias = jpushAlias;
        pushRequest.enabled = true;

        PushResultDispatcher.getInstance().push(getApplicationContext(), aliasSeq, pushRequest);

        AppInitializer.saveString("key_jpush_alias", jpushAlias);
      } else {
        // The sequence number advances even when no request follows; an empty stored alias means
        // nothing was saved, so no request is sent.
        aliasSeq++;

        String jpushAlias = AppInitializer.getString("key_jpush_alias", "");
        if (!TextUtils.isEmpty(jpushAlias)) {
          PushResultDispatcher.PushRequest pushRequest = new PushResultDispatcher.PushRequest();
          pushRequest.type = 3;
          pushRequest.alias = jpushAlias;
          pushRequest.enabled = true;

          PushResultDispatcher.getInstance().push(getApplicationContext(), aliasSeq, pushRequest);
        }
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in initData; the field is cleared after unregistering.
    unregisterReceiver(apkReceiver);
    apkReceiver = null;

    MessageDispatcher.getInstance().unregisterFromAll(this);

    // 取消订阅
    EventBus.getDefault().unregister(this);

    // Keeps an older instance destroyed later from clearing a newer one set in initData.
    if (instance == this) {
      instance = null;
    }
  }
}
