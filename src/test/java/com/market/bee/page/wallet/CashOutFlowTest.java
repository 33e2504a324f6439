/*
 * Robolectric tests of the withdrawal flow on CashOutActivity, checked against the backend's
 * wallets and cash_outs rows. wallet logs in through UserInfoLoader and returns that user's wallet
 * row. askFor opens the screen, waits for the balance text, enters an amount and confirms. The
 * first test answers the WeChat authorization by posting a WeiXinLoginCode on EventBus, confirms
 * the payee and enters the pay password. It then checks the completion view, the wallet balance
 * and the records screen with its filter. The second test expects the missing-pay-password prompt
 * to open PayPasswordActivity. Both tests restore their rows in finally.
 */
package com.market.bee.page.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.domain.bean.WeiXinLoginCode;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.account.PayPasswordActivity;
import com.market.bee.widget.dialog.PayPasswordVerifyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/** Withdraw with fee preview, payee, pay password and completion, then the records and their filter; no pay password -> prompt. */
@RunWith(RobolectricTestRunner.class)
public class CashOutFlowTest {

    private static JsonObject wallet(String phone, String password, int id) throws Exception {
        StartApp.host();
        // The device id is "dev-" plus the user id. blockingFirst waits for the login reply, and
        // its data is handed to the session.
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin(phone, password, "dev-" + id).blockingFirst().data);
        for (JsonObject w : BackendState.rows("wallets")) if (w.get("user_id").getAsInt() == id) return w;
        return null;
    }

    /** Opened screens, destroyed after each test: a screen left open stays registered on the event bus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Each controller goes through pause, stop and destroy in Android's lifecycle order.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Waits up to about 15 seconds for the balance text to equal the expected balance, so the
     * amount is entered and confirmed only after the balance has loaded.
     */
    private CashOutActivity askFor(String amount, String balance) throws Exception {
        ActivityController<CashOutActivity> c = Robolectric.buildActivity(CashOutActivity.class).setup();
        opened.add(c);
        CashOutActivity a = c.get();
        TextView income = a.findViewById(R.id.tv_income_cash);
        for (int n = 0; n < 150 && !balance.contentEquals(income.getText()); n++) StartApp.settle(100);
        ((EditText) a.findViewById(R.id.et_cash)).setText(amount);
        a.findViewById(R.id.tv_confirm_cash_out).performClick();
        return a;
    }

    /** The screen's own payee popup (a screen another test left open may answer the WeChat event too). */
    private static View popup(CashOutActivity a, int id) throws Exception {
        // Reads the private bindPopup field by reflection and requires it to be showing. Lookups
        // go through that popup's content view only, so a view from another screen's popup is
        // never returned.
        java.lang.reflect.Field f = CashOutActivity.class.getDeclaredField("bindPopup");
        f.setAccessible(true);
        PopupWindow p = (PopupWindow) f.get(a);
        assertTrue(p.isShowing());
        return p.getContentView().findViewById(id);
    }

    @Test
    public void withdrawalCompletesAndShowsInTheRecords() throws Exception {
        JsonObject w = wallet("13800000001", "123456", 1);
        try {
            CashOutActivity a = askFor("10", "88.50");
            // With 10 entered, the preview shows a 0.10 fee and 9.90 received. The 88.50 balance
            // minus the full 10 gives the 78.5 checked after completion.
            assertEquals("手续费 ¥0.10，实际到账 ¥9.90", ((TextView) a.findViewById(R.id.tv_service_charge)).getText().toString());
            assertEquals(View.VISIBLE, popup(a, R.id.layout_authorization).getVisibility());
            EventBus.getDefault().post(new WeiXinLoginCode("wx-code-1"));
            // First waits for the bind layout to become visible, then up to 5 more seconds for the
            // nickname to arrive in the popup.
            for (int n = 0; n < 150 && popup(a, R.id.layout_bind_we_chat).getVisibility() != View.VISIBLE; n++) StartApp.settle(100);
            for (int n = 0; n < 50 && !"小蜜蜂".contentEquals(((TextView) popup(a, R.id.tv_user_nike_name)).getText()); n++) StartApp.settle(100);
            assertEquals("小蜜蜂", ((TextView) popup(a, R.id.tv_user_nike_name)).getText().toString());

            popup(a, R.id.tv_confirm_btn).performClick();
            Dialog verify = ShadowDialog.getLatestDialog();
            // The class must match exactly, so a subclass of PayPasswordVerifyDialog would fail
            // here.
            assertEquals(PayPasswordVerifyDialog.class, verify.getClass());
            ((EditText) verify.findViewById(R.id.gpv_code_pay_pwd_verify)).setText("123456");
            verify.findViewById(R.id.tv_confirm_pay_pwd_verify).performClick();
            View done = a.findViewById(R.id.cash_complete_layout);
            for (int n = 0; n < 150 && done.getVisibility() != View.VISIBLE; n++) StartApp.settle(100);
            assertEquals("¥10.00", ((TextView) a.findViewById(R.id.tv_complete_cash)).getText().toString());
            assertEquals("¥0.10", ((TextView) a.findViewById(R.id.tv_complete_service_charge)).getText().toString());
            assertEquals(78.5, w.get("balance").getAsDouble(), 0.001);

            a.findViewById(R.id.tv_title_right).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            CashOutOrderActivity records = Robolectric.buildActivity(CashOutOrderActivity.class, next).setup().get();
            // The records show the amount as "—10.00". Filter index 3 hides the record, index 1
            // shows it again, and its status reads "审核中".
            WalletRecordsTest.shows(records, "—10.00", true);
            WalletRecordsTest.filter(records, 3);
            WalletRecordsTest.shows(records, "—10.00", false);
            WalletRecordsTest.filter(records, 1);
            WalletRecordsTest.shows(records, "—10.00", true);
            WalletRecordsTest.shows(records, "审核中", true);
        } finally {
            // Restores the 88.5 balance and is_bind 0, and removes every cash_outs row of user 1,
            // not only the one this test created.
            w.addProperty("balance", 88.5);
            w.addProperty("is_bind", 0);
            for (JsonObject o : BackendState.rows("cash_outs")) if (o.get("user_id").getAsInt() == 1) BackendState.remove("cash_outs", o);
        }
    }

    @Test
    public void withoutAPayPasswordThePromptOpensThePayPasswordScreen() throws Exception {
        JsonObject w = wallet("13800000002", "654321", 2);
        // Set before the screen opens, so askFor waits for "50.00" and the popup's confirm button
        // can be clicked with no WeChat step.
        w.addProperty("balance", 50);
        w.addProperty("is_bind", 1);
        try {
            CashOutActivity a = askFor("10", "50.00");
            popup(a, R.id.tv_confirm_btn).performClick();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals("您还没有设置支付密码，\n请先设置支付密码才能进行提现", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
            prompt.findViewById(R.id.tv_confirm_btn).performClick();
            assertEquals(PayPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Both fields are reset to 0 afterwards.
            w.addProperty("balance", 0);
            w.addProperty("is_bind", 0);
        }
    }
}
