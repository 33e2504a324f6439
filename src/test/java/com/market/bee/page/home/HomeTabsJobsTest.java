/*
 * Drives MainActivity under Robolectric against the backend that StartApp sets up, clicking
 * home-tab and mine-tab views and checking which activity the shadow records as started next. A
 * login goes through the real UserInfoLoader request and is then handed to UserSession. Tests that
 * need a signed-in user call login either before or after building the activity, and the After
 * hook logs out so session state does not carry into the next test. Before each click it checks, a
 * test clears the shadow's queue of started activities, so launches from setup are not mistaken
 * for the click's result.
 */
package com.market.bee.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.MainActivity;
import com.market.bee.page.account.AccountActivity;
import com.market.bee.page.gamedetail.GameDetailActivity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The home and mine tabs as MainActivity shows them: recommend page, customer service, mine entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsJobsTest {
    /**
     * Shared with ScanCodeActivityTest. It sends the phone login through the same requestData
     * transform the presenters use, and whichever callback fires adds its result, a UserInfoBean
     * or a NetError, to got.
     */
    static void login() throws Exception {
        StartApp.backendUrl();
        // A list rather than a local variable, because the anonymous subscriber can only capture
        // effectively final locals but may still add to this one.
        List<Object> got = new ArrayList<>();
        UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1")
                .compose(new BasePresenter<>().requestData(UserInfoBean.class)).subscribe(new ApiSubscriber<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        got.add(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        got.add(error);
                    }
                });
        // Polls at most 100 times at 50 ms each, about five seconds, and stops once either
        // callback has added an entry. Each pass idles the main looper so callbacks posted there
        // get to run.
        for (int n = 0; n < 100 && got.isEmpty(); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Assumes the login succeeded: a NetError in got makes the cast throw ClassCastException,
        // and an empty list after the loop makes get(0) throw IndexOutOfBoundsException, so either
        // case fails the calling test.
        UserSession.onLogin((UserInfoBean) got.get(0));
    }

    /**
     * Runs after every test, so a session opened by login never leaks through UserSession into the
     * next test.
     */
    @org.junit.After
    public void logOut() {
        UserSession.logout();
    }

    @Test
    public void recommendPageFillsBannerAndListAndABannerTapFollowsItsNav() throws Exception {
        StartApp.host();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle(3000);
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner);
        // Exactly two banner items are expected, so the fixture's banner data must have arrived
        // during the settle above.
        assertEquals(2, banner.getCount());
        RecyclerView list = main.findViewById(R.id.recycle_view);
        assertTrue(list.getAdapter().getItemCount() > 0);

        // Stopping auto-turn keeps position 0 in place. The manual measure and layout at 320x160
        // is needed because RecyclerView binds view holders only during layout, and without it
        // findViewHolderForAdapterPosition would return null.
        banner.stopTurning();
        RecyclerView pager = banner.getViewPager();
        pager.scrollToPosition(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 320, 160);
        // Clears launches queued during setup and loading, so the next started activity is the one
        // caused by the banner tap.
        shadowOf(main).clearNextStartedActivities();
        assertEquals("龙珠传说公测", ((TextView) pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        pager.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(GameDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabLoggedOutOpensLoginOnceAndLoggedInShowsNameAndId() throws Exception {
        StartApp.host();
        // Logged out before the activity is built, so the mine tab first renders in its logged-out
        // state.
        UserSession.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tb_main_tab_mine).performClick();
        StartApp.settle(300);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tv_login_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent first = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), first.getComponent().getClassName());
        // Null here proves that a single tap queued only one AccountActivity start.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Logging in after the activity already exists checks that the mine tab reacts to the
        // session change without being rebuilt.
        login();
        StartApp.settle(300);
        TextView name = main.findViewById(R.id.tv_nickname_mine);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("小蜜蜂", name.getText().toString());
        assertEquals("ID:10001", ((TextView) main.findViewById(R.id.tv_rid_mine)).getText().toString());
        // The login prompt stays in the hierarchy but is hidden, not removed, which both
        // assertions together check.
        assertNotNull(main.findViewById(R.id.tv_login_mine));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_login_mine).getVisibility());
    }

    @Test
    public void scanAndSearchIconsOpenTheScannerAndThePostSearch() throws Exception {
        StartApp.host();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle(300);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.img_scan_code).performClick();
        // The scanner launch is asserted before any looper idle, so the scan icon starts its
        // activity directly inside the click.
        assertEquals(ScanCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.img_search).performClick();
        assertEquals(com.market.bee.page.search.SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerServiceAsksALoggedOutUserToLogInAndOpensTheChatWhenLoggedIn() throws Exception {
        StartApp.host();
        // Logged out before build, so the first customer-service tap must send the user to
        // AccountActivity.
        UserSession.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle(300);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.img_customer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login();
        // Resetting clears toasts from earlier steps, so the latest toast can only come from the
        // logged-in tap.
        ShadowToast.reset();
        main.findViewById(R.id.img_customer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("客服暂不可用", ShadowToast.getTextOfLatestToast());
        // When logged in, the tap shows the toast and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachMineEntryOpensItsScreenForALoggedInUser() throws Exception {
        StartApp.host();
        // Logged in before the activity is built, so the mine tab loads already in its logged-in
        // state.
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tb_main_tab_mine).performClick();
        StartApp.settle(300);
        // Each row pairs a clickable view id with the activity class it must start. Object is used
        // so ints and classes can share one table, which is why the loop casts both cells.
        Object[][] entries = {{R.id.fl_avatar_mine, com.market.bee.page.userInfo.UserInfoActivity.class},
                {R.id.ctv_wallet_mine, com.market.bee.page.wallet.MyWalletActivity.class},
                {R.id.ctv_gift_mine, com.market.bee.page.mine.MyWelfareActivity.class},
                {R.id.ctv_post_mine, com.market.bee.page.mine.MinePostListActivity.class},
                {R.id.ctv_setting_mine, com.market.bee.page.setting.SettingActivity.class},
                {R.id.ctv_scan_mine, ScanCodeActivity.class},
                {R.id.ctv_my_promote, com.market.bee.page.mine.MyPromoteActivity.class},
                {R.id.ctv_game_mine, com.market.bee.page.mine.MyGameActivity.class},
                {R.id.ctv_msg_mine, com.market.bee.page.message.MyMessagesActivity.class},
                {R.id.ctv_feedback_mine, com.market.bee.page.mine.FeedbackActivity.class},
                {R.id.ctv_my_buy, com.market.bee.page.mine.MyBuyActivity.class}};
        for (Object[] entry : entries) {
            // Cleared for every entry, so each assertion sees only its own click's launch; a click
            // that starts nothing leaves next null and the getComponent call throws.
            shadowOf(main).clearNextStartedActivities();
            main.findViewById((Integer) entry[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
    }

}
