/*
 * Robolectric tests that drive GameDetailActivity end to end against the in-process backend. Each
 * test logs a user in through UserInfoLoader, builds the activity from an intent carrying a
 * gameId, and polls StartApp.settle until the asynchronously loaded game name or row text appears.
 * The controller is kept in the page field so close() can tear the activity down after every test.
 * Assertions check both what the views show and the BackendState rows the actions write, such as
 * coupon_claims and a game's share_times. findContaining is package-visible and is reused by the
 * other game-detail tests.
 */
package com.market.bee.page.gamedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.message.MyMessagesActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Game detail: launched with gifts it opens on 福利 (coupon 领取); a comment with @; tabs without welfare, pull refresh, like area, share. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {
    /**
     * Controller of the activity under the current test; it stays null when a test fails before
     * building one, and close() checks for that.
     */
    private org.robolectric.android.controller.ActivityController<GameDetailActivity> page;

    @org.junit.After
    public void close() {   // the page is on the app-wide EventBus until destroyed
        if (page != null) page.pause().stop().destroy();
    }

    /** Logs in and opens the page, waiting for the game's name. */
    private GameDetailActivity open(Intent intent) throws Exception {
        StartApp.host();
        // The session is set before the activity is built, so the page is created with a logged-in
        // user; blockingFirst waits for the login reply.
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        // setup() runs create, start, resume and visible, so the layout exists and the page's
        // first loads are already requested.
        page = Robolectric.buildActivity(GameDetailActivity.class, intent).setup();
        GameDetailActivity activity = page.get();
        TextView name = activity.findViewById(R.id.tv_game_name);
        // Polls at most 100 rounds; if the name never fills, open still returns and the caller's
        // assertions are what fail.
        for (int n = 0; n < 100 && name.getText().length() == 0; n++) StartApp.settle(100);
        return activity;
    }

    @Test
    public void headerTabsAndCouponClaim() throws Exception {
        // as GameDetailActivity.launchWithGift builds it
        GameDetailActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("gameId", "1").putExtra("gift", true));
        TextView name = activity.findViewById(R.id.tv_game_name);
        assertEquals("龙珠传说", name.getText().toString());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Game 1 opened with gift=true has three tabs, and the pager already sits on the 福利 one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("福利", String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));

        // Inside 福利 this switches the list from gifts to coupons.
        activity.findViewById(R.id.fl_coupon_tab_welfare).performClick();
        TextView coupon = null;
        for (int n = 0; n < 100 && coupon == null; n++) {
            StartApp.settle(100);
            coupon = MyMessagesActivityTest.find(activity.getWindow().getDecorView(), "满100元可用");
        }
        assertNotNull(coupon);
        // Climbs from the matched text up to the RecyclerView's direct child, the whole row, so
        // the lookup of btn stays within this coupon's row.
        android.view.View row = coupon;
        while (!(row.getParent() instanceof RecyclerView)) row = (android.view.View) row.getParent();
        TextView claim = row.findViewById(R.id.btn);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        // The button text changes only after the claim reply is handled, so the test waits for it
        // before reading the backend.
        for (int n = 0; n < 100 && !"已领取".contentEquals(claim.getText()); n++) StartApp.settle(100);
        assertEquals("已领取", claim.getText().toString());
        // Exactly one claim row: this relies on the table holding no claims before the tap, and it
        // would fail if one tap sent the claim twice.
        assertEquals(1, BackendState.rows("coupon_claims").size());
    }

    @Test
    public void sentCommentShowsInTheList() throws Exception {
        GameDetailActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "1"));

        activity.findViewById(R.id.ll_comment_game).performClick();
        // The comment editor is a PopupWindow, not part of the activity's view tree, so it is
        // reached through the application shadow's latest popup.
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView editor = popup.findViewById(R.id.et_comment);
        editor.setText("好玩的龙珠");
        ((android.widget.EditText) editor).setSelection(editor.length());
        // @: the picker searches by name, a tap returns the user, the editor gets the mention
        popup.findViewById(R.id.img_comment).performClick();
        // The @ button starts the picker for a result; Robolectric does not pass results between
        // activities, so the test builds the picker from that same intent and hands its result
        // back by hand below.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        GameCommentAUserActivity picker = Robolectric.buildActivity(GameCommentAUserActivity.class, pick).setup().get();
        ((TextView) picker.findViewById(R.id.et_comment)).setText("阿花");
        RecyclerView users = picker.findViewById(R.id.recycle_view);
        // The search for 阿花 is asynchronous, so the test waits until the user list has at least
        // one row before tapping the first.
        for (int n = 0; n < 100 && users.getChildCount() == 0; n++) StartApp.settle(100);
        users.getChildAt(0).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // trim ignores any whitespace around the text once the mention is inserted after 好玩的龙珠.
        assertEquals("好玩的龙珠@阿花", editor.getText().toString().trim());

        popup.findViewById(R.id.send_btn).performClick();
        TextView shown = null;
        for (int n = 0; n < 100 && shown == null; n++) {
            StartApp.settle(100);
            // findContaining skips EditTexts, so the editor still holding the text cannot be
            // mistaken for the posted comment.
            shown = findContaining(activity.getWindow().getDecorView(), "好玩的龙珠");
        }
        assertNotNull(shown);
        assertEquals("好玩的龙珠@阿花", shown.getText().toString().trim());
    }

    /** No gifts or coupons, no 福利 tab; a pull reloads the comments; the like area opens promotion; share reports. */
    @Test
    public void pullRefreshLikeAreaAndShare() throws Exception {
        GameDetailActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "3"));
        // Game 3 has no gifts or coupons, so only two tabs are built.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());

        // The comment is posted straight through HomeLoader after the page has loaded, so it can
        // only appear if the pull refresh fetches again.
        com.market.bee.domain.services.HomeLoader.getInstance().commentGame("3", "下拉后才见", "", "[]", "[]").blockingFirst();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        android.view.View detail = null;   // the 详情 tab previews the comments of the (re)loaded info
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof GameDetailFragment) detail = f.getView();
        // Up to 150 rounds here; if detail stays null, findContaining returns null and the
        // assertion fails.
        for (int n = 0; n < 150 && findContaining(detail, "下拉后才见") == null; n++) StartApp.settle(100);
        assertNotNull(findContaining(detail, "下拉后才见"));

        activity.findViewById(R.id.ll_like_game).performClick();
        assertEquals(com.market.bee.page.mine.MyPromoteActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Reading the count before the tap lets the test check an increase of one; shareTimes
        // gives 0 when the row has no share_times yet.
        int shares = shareTimes(3);
        activity.findViewById(R.id.share_img).performClick();
        StartApp.settle(300);
        // The share sheet is a platform DialogFragment, found in the framework fragment manager by
        // its dialog_share tag.
        android.app.DialogFragment sheet = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog_share");
        ((RecyclerView) sheet.getDialog().findViewById(R.id.share_rv)).getChildAt(4).performClick();
        for (int n = 0; n < 100 && shareTimes(3) == shares; n++) StartApp.settle(100);
        assertEquals(shares + 1, shareTimes(3));
    }

    /** A refresh before the first game-info reply is handled neither crashes nor keeps the tabs from being built. */
    @Test
    public void refreshBeforeTheFirstReplyStillBuildsTheTabs() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        page = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "3")).create();
        GameDetailActivity activity = page.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertNull(pager.getAdapter());   // no reply handled yet
        activity.onRefresh(null);   // the refresh's path (loadData), run now: a pull's listener only runs once the page shows
        // The remaining lifecycle steps run after the early refresh, so the first reply and the
        // refresh reply may both arrive while the page starts.
        page.start().postCreate(null).resume().visible();
        TextView name = activity.findViewById(R.id.tv_game_name);
        for (int n = 0; n < 100 && name.getText().length() == 0; n++) StartApp.settle(100);
        // 消消蜂 is game 3's name, proving the info was still handled after the early refresh.
        assertEquals("消消蜂", name.getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("评论", String.valueOf(pager.getAdapter().getPageTitle(1)));
    }

    /** Turning the device rebuilds the page: its tabs come back, 详情 shows the game and 福利 its gifts. */
    @Test
    public void recreatedPageShowsItsTabsAgain() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "1").putExtra("gift", true));
        // recreate destroys the activity and builds a new one from its saved state; page.get()
        // then returns the new instance, so no earlier reference is used.
        page.recreate();
        GameDetailActivity activity = page.get();
        TextView name = activity.findViewById(R.id.tv_game_name);
        for (int n = 0; n < 100 && name.getText().length() == 0; n++) StartApp.settle(100);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        android.view.View root = activity.getWindow().getDecorView();
        for (int n = 0; n < 100 && MyMessagesActivityTest.find(root, "龙珠礼包") == null; n++) StartApp.settle(100);
        assertNotNull(MyMessagesActivityTest.find(root, "龙珠礼包"));
        // back on 福利 from 评论, with the header pushed up a little, a pull down asks the gift page whether its list is at its top
        pager.setCurrentItem(1);
        // Going to 评论 (index 1) and back to 福利 (index 2) exercises the pager's return to the gift
        // page.
        pager.setCurrentItem(2);
        com.market.bee.widget.header_viewpager.HeaderViewPager header = activity.findViewById(R.id.scrollableLayout);
        // Pushes the header up by 40 pixels so the pull below has something to undo.
        header.scrollBy(0, 40);
        long t = android.os.SystemClock.uptimeMillis();
        // A gesture moving 100 pixels downward; the final scrollY of 0 shows the header gave back
        // its 40 pixels, which it may do only if the gift list reports it is at its top.
        header.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        header.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, 400, 0));
        header.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(0, header.getScrollY());
        pager.setCurrentItem(0);
        android.view.View detail = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof GameDetailFragment) detail = f.getView();
        for (int n = 0; n < 100 && findContaining(detail, "《龙珠传说》礼包来袭") == null; n++) StartApp.settle(100);
        assertNotNull(findContaining(detail, "《龙珠传说》礼包来袭"));
    }

    /**
     * Returns -1 when no games row has the id, so a missing game differs from one that has never
     * been shared (0).
     */
    private static int shareTimes(int gameId) throws Exception {
        for (com.google.gson.JsonObject g : BackendState.rows("games"))
            if (g.get("id").getAsInt() == gameId) return g.has("share_times") ? g.get("share_times").getAsInt() : 0;
        return -1;
    }

    /**
     * Depth-first, pre-order search for the first non-EditText TextView whose text contains the
     * given substring; returns null when none is found or when v is null, since instanceof fails
     * on null.
     */
    static TextView findContaining(android.view.View v, String text) {
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView found = findContaining(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
