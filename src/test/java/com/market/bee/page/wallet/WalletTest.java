/*
 * Drives the wallet screens under Robolectric against the backend the app is pointed at, after a
 * phone login done before each test. Each test builds an activity and polls the UI with waitText
 * or waitToast until loaded data shows. It then clicks through and checks toasts, view states or
 * the next started Intent. The mobile-points test changes a wallet_conf entry in place and sets it
 * back to 0 in a finally block, so the other tests do not see it switched on.
 */
package com.market.bee.page.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.CommonWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Wallet: the balance shows; cash-out above it is refused; a recharge through the billing stand-in stays unpaid;
 * the amount is checked against min and max at the rate (one past int range turns pay off), and mobile points open the H5 page.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void login() throws Exception {
        StartApp.host();
        // Runs before each test: blockingFirst waits for the login call's first result, and
        // rethrows its error if it fails. That result's data becomes the session, so every screen
        // below opens as a logged-in user.
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
    }

    private static void waitText(TextView v, String text) throws InterruptedException {
        // Polls up to 100 rounds, settling between tries. contentEquals compares against whatever
        // CharSequence the view holds, styled or not. If the text never arrives, the assert after
        // the loop fails and reports what was shown last.
        for (int n = 0; n < 100 && !text.contentEquals(v.getText()); n++) StartApp.settle(100);
        assertEquals(text, v.getText().toString());
    }

    private static void waitToast() throws InterruptedException {
        // Unlike waitText, this just returns after 100 empty rounds, so the caller's assert then
        // fails on a null toast.
        for (int n = 0; n < 100 && ShadowToast.getTextOfLatestToast() == null; n++) StartApp.settle(100);
    }

    @Test
    public void cashOutAboveTheBalanceIsRefused() throws Exception {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Waiting for the balance text proves the wallet call has answered before the click.
        waitText(wallet.findViewById(R.id.tv_income_cash), "88.50");
        wallet.findViewById(R.id.ctv_balance_cash).performClick();
        // The started Intent is reused to build CashOutActivity, so any extras the wallet put in
        // reach it.
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CashOutActivity.class.getName(), next.getComponent().getClassName());

        CashOutActivity cashOut = Robolectric.buildActivity(CashOutActivity.class, next).setup().get();
        waitText(cashOut.findViewById(R.id.tv_income_cash), "88.50");
        ((EditText) cashOut.findViewById(R.id.et_cash)).setText("100");
        // 100 is above the 88.50 balance. The toast is read right after the click with no
        // settling, so the refusal must come from the screen itself, without waiting on a request.
        cashOut.findViewById(R.id.tv_confirm_cash_out).performClick();
        assertEquals("当前余额不足，无法提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayRechargeStaysUnpaid() throws Exception {
        BbRechargeActivity recharge = Robolectric.buildActivity(BbRechargeActivity.class).setup().get();
        TextView rate = recharge.findViewById(R.id.tv_b_coin_rate);
        waitText(rate, "（1元=10B币）");
        // The pay choices sit side by side, each as wide as its content: 微信 is in view beside 支付宝.
        RecyclerView pays = recharge.findViewById(R.id.recycle_view);
        // Exact 1080x300 specs plus a layout call give the list a real pass, so its children and
        // their right edges exist to be checked.
        pays.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pays.layout(0, 0, 1080, 300);
        assertTrue(pays.getChildCount() >= 2 && pays.getChildAt(1).getRight() <= 1080);
        ((EditText) recharge.findViewById(R.id.et_input_price)).setText("200");
        // Read with no settling: 200 B coins at 10 per yuan gives 200 / 10 = 20.0, so the label
        // must update as the text changes.
        assertEquals("20.0", ((TextView) recharge.findViewById(R.id.tv_rmb)).getText().toString());
        recharge.findViewById(R.id.btn_pay).performClick();
        // The pay result arrives later, so the toast is polled for rather than read at once.
        waitToast();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, recharge.findViewById(R.id.ctl_success).getVisibility());
    }

    @Test
    public void rechargeAmountIsCheckedAgainstMinAndMaxAtTheRate() throws Exception {
        BbRechargeActivity recharge = Robolectric.buildActivity(BbRechargeActivity.class).setup().get();
        waitText(recharge.findViewById(R.id.tv_b_coin_rate), "（1元=10B币）");
        ((EditText) recharge.findViewById(R.id.et_input_price)).setText("99");
        recharge.findViewById(R.id.btn_pay).performClick();
        // Both range checks happen on the click, before any request. 99 is one below the minimum
        // of 100, and 100001 is one above the maximum of 100000.
        assertEquals("您充值的数量不可低于100", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.et_input_price)).setText("100001");
        recharge.findViewById(R.id.btn_pay).performClick();
        assertEquals("您充值的数量不可高于100000", ShadowToast.getTextOfLatestToast());
        // An amount past int range counts as none: pay turns off and the screen stays up.
        ((EditText) recharge.findViewById(R.id.et_input_price)).setText("99999999999");
        // 99999999999 is above Integer.MAX_VALUE (2147483647). The button is not clicked; only its
        // enabled state is checked.
        assertFalse(recharge.findViewById(R.id.btn_pay).isEnabled());
    }

    @Test
    public void mobilePointsOpenTheH5PayPage() throws Exception {
        JsonObject conf = BackendState.conf("wallet_conf");
        // The conf object is changed in place and read while the activity loads. Only the setup
        // sits inside the try, so the flag goes back to 0 as soon as the screen has fetched its
        // data.
        conf.addProperty("show_mobile_point", 1);
        BbRechargeActivity recharge;
        try {
            recharge = Robolectric.buildActivity(BbRechargeActivity.class).setup().get();
            waitText(recharge.findViewById(R.id.tv_b_coin_rate), "（1元=10B币）");
            java.lang.reflect.Field h5 = BbRechargeActivity.class.getDeclaredField("orderNo"); // the h5Url answer
            h5.setAccessible(true);
            // Stops after 100 rounds even if the field is still null, in which case the later
            // checks fail instead.
            for (int n = 0; n < 100 && h5.get(recharge) == null; n++) StartApp.settle(100);
        } finally {
            conf.addProperty("show_mobile_point", 0);
        }
        RecyclerView types = recharge.findViewById(R.id.recycle_view);
        assertEquals(3, types.getAdapter().getItemCount());
        // Scrolling and settling lay out position 2, because findViewHolderForAdapterPosition
        // gives null for a position with no attached view.
        types.scrollToPosition(2);
        StartApp.settle(200);
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.ll_view_yd).getVisibility());
        recharge.findViewById(R.id.btn_pay).performClick();
        Intent h5 = shadowOf(recharge).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), h5.getComponent().getClassName());
        // The expected URL swaps the trailing /api/ for /h5/pay. That is the shape BackendServer's
        // pay/h5Url route answers: base + /h5/pay, where its API URL is base + /api/.
        assertEquals(StartApp.backendUrl().replace("/api/", "/h5/pay"), h5.getStringExtra("arg_url"));
        // Confirming the single-button dialog left behind once the H5 page opens must finish the
        // recharge screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_simple_dialog_singlebtn).performClick();
        assertTrue(recharge.isFinishing());
    }
}
