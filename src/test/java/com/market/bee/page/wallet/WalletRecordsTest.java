/*
 * Robolectric tests of the wallet record screens, run after a @Before login of the first account.
 * shows and filter are package-level helpers that CashOutFlowTest also uses. shows polls the decor
 * view for a shown view carrying the text. filter opens the title-right choice popup and clicks a
 * row by index. Tests add rows to the backend's bills or cash_outs and remove them in finally, and
 * the income test relies on an income row the backend already holds for this user.
 */
package com.market.bee.page.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.message.MyMessagesActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * B-coin history (user/myBList) with its all / income / spending filter; income records (user/getComeInList); cash-out
 * records (user/getCashOutList) keep only the picked status when it is picked during a load-more.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordsTest {

    @Before
    public void login() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
    }

    /** Waits until a view with the text is on screen (or, for shown == false, none is: an emptied list may only be hidden). */
    static void shows(Activity a, String text, boolean shown) throws InterruptedException {
        View root = a.getWindow().getDecorView();
        // Polls up to 150 times at 100 ms, then asserts with the text as the message, so a failure
        // names the text. isShown is true only when the view and all its ancestors are visible.
        for (int n = 0; n < 150 && onScreen(root, text) != shown; n++) StartApp.settle(100);
        assertEquals(text, shown, onScreen(root, text));
    }

    private static boolean onScreen(View root, String text) {
        View v = MyMessagesActivityTest.find(root, text);
        return v != null && v.isShown();
    }

    /** Opens the title-right filter and picks the choice at that index. */
    static void filter(Activity a, int index) throws InterruptedException {
        a.findViewById(R.id.choice_cash_out_layout).performClick();
        StartApp.settle(300);
        // The settle before this gives the popup time to show, since the application's latest
        // popup window is taken. The index counts the RecyclerView's laid-out children.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RecyclerView) popup.getContentView().findViewById(R.id.recycle_view)).getChildAt(index).performClick();
    }

    @Test
    public void bCoinHistoryFiltersIncomeAndSpending() throws Exception {
        // Adds a bill for user 1 with in_or_out 1, amount 30 and balance 470, which should show as
        // "—30" and "余额：470". Filter 1 hides it while "充值" stays; filter 2 shows it and hides
        // "充值".
        JsonObject spent = new JsonObject();
        spent.addProperty("user_id", 1);
        spent.addProperty("title", "兑换道具");
        spent.addProperty("type", 2);
        spent.addProperty("in_or_out", 1);
        spent.addProperty("change_amount", 30);
        spent.addProperty("balance", 470);
        spent.addProperty("create_time", "2026-03-05 10:00:00");
        spent = BackendState.add("bills", spent);
        try {
            BbRechargeDetailActivity a = Robolectric.buildActivity(BbRechargeDetailActivity.class).setup().get();
            shows(a, "兑换道具", true);
            shows(a, "充值", true);
            filter(a, 1);
            shows(a, "兑换道具", false);
            shows(a, "充值", true);
            filter(a, 2);
            shows(a, "充值", false);
            shows(a, "兑换道具", true);
            shows(a, "余额：470", true);
            shows(a, "—30", true);
        } finally {
            BackendState.remove("bills", spent);
        }
    }

    @Test
    public void cashOutStatusPickedDuringALoadMoreListsOnlyThatStatus() throws Exception {
        List<JsonObject> added = new ArrayList<>();
        try {
            for (int n = 0; n < 12; n++) { // 全部 gets a second page of 审核中; the newest is 已完成
                JsonObject o = new JsonObject();
                o.addProperty("user_id", 1);
                o.addProperty("title", "提现到微信");
                o.addProperty("total_fee", 10);
                o.addProperty("service_fee", 0);
                o.addProperty("create_time", "2026-03-05 10:00:00");
                o.addProperty("status", n == 11 ? 3 : 1);
                o.addProperty("status_name", n == 11 ? "已完成" : "审核中");
                o.addProperty("remark", "");
                added.add(BackendState.add("cash_outs", o));
            }
            CashOutOrderActivity a = Robolectric.buildActivity(CashOutOrderActivity.class).setup().get();
            RecyclerView list = a.findViewById(R.id.recycle_view);
            // Waits for at least 10 items, then scrolls to the last one so that an upward pull at
            // the end can ask for the next page.
            for (int n = 0; n < 150 && list.getAdapter().getItemCount() < 10; n++) StartApp.settle(100);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // The filter popup is opened before the pull, so it is ready to be picked while the
            // page request is still pending.
            a.findViewById(R.id.choice_cash_out_layout).performClick();
            StartApp.settle(300);
            // A pull up at the end asks for page 2 of 全部; 已完成 is picked before that page comes back.
            View refresh = a.findViewById(R.id.refreshLayout);
            // DOWN at y=400 and UP at y=0 ten ms later make an upward drag of 400 pixels on the
            // refresh layout. The running Lottie animation confirms that a load started.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 0, 0));
            assertTrue(((LottieAnimationView) a.findViewById(R.id.lottie_load)).isAnimating());
            PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((RecyclerView) popup.getContentView().findViewById(R.id.recycle_view)).getChildAt(3).performClick();
            // Waits until the list drops below 10 items, then one more second so both replies have
            // arrived. Every remaining row must show "已完成", so the late page of "审核中" rows must
            // not have been appended.
            for (int n = 0; n < 150 && list.getAdapter().getItemCount() >= 10; n++) StartApp.settle(100);
            StartApp.settle(1000); // both replies are in
            // The list must be non-empty, or the loop below would pass without checking any row.
            assertTrue(list.getChildCount() > 0);
            for (int i = 0; i < list.getChildCount(); i++) {
                assertEquals("已完成", ((TextView) list.getChildAt(i).findViewById(R.id.tv_statue)).getText().toString());
            }
        } finally {
            for (JsonObject o : added) BackendState.remove("cash_outs", o);
        }
    }

    @Test
    public void incomeRecordsListTheUsersIncome() throws Exception {
        CashComeInOrderActivity a = Robolectric.buildActivity(CashComeInOrderActivity.class).setup().get();
        shows(a, "推广奖励", true);
        shows(a, "+88.50", true);
        shows(a, "已到账", true);
        // An income row has no fee row.
        assertEquals(View.GONE, a.findViewById(R.id.service_charge_layout).getVisibility());
    }
}
