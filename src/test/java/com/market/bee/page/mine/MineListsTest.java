/*
 * Checks the lists in the user's own area against backend data, logging in before each test
 * through UserInfoLoader and UserSession. Some tests first create data through a loader (a
 * purchase, a claimed gift or a claimed coupon) so the list has something to show. The shows
 * helper polls until a text appears anywhere in the window, using the view search from
 * MyMessagesActivityTest. One test checks only which activity the gifts shortcut starts, and
 * another checks the tip dialog behind the title bar's right button.
 */
package com.market.bee.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.domain.services.PayLoader;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.message.MyMessagesActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Mine lists: my games, my purchases, my gifts, my coupons with their tip and my promotion show. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    /**
     * JUnit runs this before every test, so each test starts logged in as the same account.
     */
    @Before
    public void login() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
    }

    /**
     * Polls up to 100 times with settle(100) while the text is missing, then asserts; the text
     * doubles as the failure message, so a missing entry names itself.
     */
    private static void shows(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (int n = 0; n < 100 && MyMessagesActivityTest.find(root, text) == null; n++) StartApp.settle(100);
        assertNotNull(text, MyMessagesActivityTest.find(root, text));
    }

    @Test
    public void myGamesListsTheUsersGames() throws Exception {
        MyGameActivity activity = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        shows(activity, "龙珠传说");
        shows(activity, "三国策");
    }

    @Test
    public void myBuysListsAPurchase() throws Exception {
        // Buys goods 2 through PayLoader and blocks for the first reply, so the purchase exists
        // before the list loads.
        PayLoader.getInstance().requestBuyGoods(2, "123456").blockingFirst();
        MyBuyActivity activity = Robolectric.buildActivity(MyBuyActivity.class).setup().get();
        shows(activity, "10元话费卡");
        // The price is matched as its own text, separate from the item name.
        shows(activity, "¥120");
    }

    @Test
    public void myGiftsTabListsAClaimedGift() throws Exception {
        // Claims gift 2 before the screen opens, so the claimed list has an entry.
        HomeLoader.getInstance().loadGiftCode(2).blockingFirst();
        MyWelfareActivity activity = Robolectric.buildActivity(MyWelfareActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_page)).setCurrentItem(1);
        shows(activity, "龙珠礼包");
    }

    @Test
    public void myGiftsStartOpensTheScreenThatHoldsThem() throws Exception {
        Activity from = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        // With checkActivities on, Robolectric refuses to start an activity not declared in the
        // manifest, so this test also proves MyWelfareActivity is declared.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // as a device: only declared activities start
        MyGiftFragment.start(from);
        // The intent that start fires is read back from the shadow of the activity it was given.
        assertEquals(MyWelfareActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCouponsTabListsAClaimedCouponAndTheQuestionMarkShowsTheTip() throws Exception {
        // Claims coupon 1 first; the list must then show its usage condition and its expiry line.
        HomeLoader.getInstance().claimCoupon(1).blockingFirst();
        MyWelfareActivity activity = Robolectric.buildActivity(MyWelfareActivity.class).setup().get();
        shows(activity, "满100元可用");
        shows(activity, "有效期至：2026-12-31");
        // The question mark is the title bar's right button, and its dialog carries the coupon
        // tip.
        activity.findViewById(R.id.ib_title_right).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("优惠券在游戏内支付时使用",
                ((TextView) tip.findViewById(R.id.tv_content_simple_dialog_singlebtn)).getText().toString());
    }

    @Test
    public void myPromotionPageShowsItsTitleAndNoEntries() throws Exception {
        MyPromoteActivity activity = Robolectric.buildActivity(MyPromoteActivity.class).setup().get();
        assertEquals("我的推广", ((TextView) activity.findViewById(R.id.tv_title_msg)).getText().toString());
        // With no promotion entries, the page shows its empty text.
        shows(activity, "暂无推广信息");
    }
}
