/*
 * Robolectric test that opens MyWalletActivity for the first account and waits until the coin
 * count has text. It then taps each explanation icon and reads the text of the single-button
 * dialog. Finally it taps each entry and reads the class name of the activity it started.
 */
package com.market.bee.page.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.account.AccountActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wallet's two explanations show the server's texts; its entries open their screens (cash-out: WalletTest). */
@RunWith(RobolectricTestRunner.class)
public class WalletEntriesTest {

    /**
     * Reads the latest dialog, so the text comes from the dialog the tap just opened.
     */
    private static String explanation(MyWalletActivity w, int id) throws Exception {
        AccountActivityTest.tap(w.findViewById(id));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_simple_dialog_singlebtn)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the screen started
     * by its own tap.
     */
    private static String opened(MyWalletActivity w, int id) throws Exception {
        AccountActivityTest.tap(w.findViewById(id));
        return shadowOf(w).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void explanationsShowAndEntriesOpenTheirScreens() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView coins = w.findViewById(R.id.tv_b_coin);
        // Waits up to about 15 seconds for the coin count to show text before the explanations and
        // entries are tapped.
        for (int n = 0; n < 150 && coins.getText().length() == 0; n++) StartApp.settle(100);

        assertEquals("提现需绑定微信或支付宝", explanation(w, R.id.img_explain));
        assertEquals("1元=10B币", explanation(w, R.id.img_bb_explain));
        assertEquals(CashComeInOrderActivity.class.getName(), opened(w, R.id.ctv_income_order));
        assertEquals(BbRechargeActivity.class.getName(), opened(w, R.id.ctv_recharge_bb));
        assertEquals(BbRechargeDetailActivity.class.getName(), opened(w, R.id.ctv_recharge_detail));
    }
}
