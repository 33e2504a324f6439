/*
 * Runs the mall and goods-detail screens against the backend started by StartApp.host. A purchase
 * passes through two dialogs in order: the buy button shows a GoodsPayConfirmDialog, and its
 * confirm shows a PayPasswordVerifyDialog. openPayPassword walks that path, and buyWith then types
 * a password and submits it. The goods-1 tests log in with blockingFirst before the activity is
 * built, wait for the stock header's label, and judge the outcome by toasts and by the stock
 * falling from 20 to 19.
 */
package com.market.bee.page.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.account.AccountActivityTest;
import com.market.bee.page.account.PayPasswordActivity;
import com.market.bee.page.message.MyMessagesActivityTest;
import com.market.bee.widget.dialog.GoodsPayConfirmDialog;
import com.market.bee.widget.dialog.PayPasswordVerifyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mall: the list opens a goods detail; buying with B-coins asks for the pay password (close / forgot); a wrong one is refused, the right one buys. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /**
     * Polls up to 100 times at 100 ms, re-reading the latest dialog until a showing
     * GoodsPayConfirmDialog appears. If none appears in time, confirm is null or another dialog,
     * and the confirm lookup then throws, failing the test.
     */
    private static Dialog openPayPassword(GoodsDetailActivity activity) throws Exception {
        AccountActivityTest.tap(activity.findViewById(R.id.tv_buy_goods_detail));
        Dialog confirm = null;
        for (int n = 0; n < 100 && !(confirm instanceof GoodsPayConfirmDialog && confirm.isShowing()); n++) {
            StartApp.settle(100);
            confirm = ShadowDialog.getLatestDialog();
        }
        confirm.findViewById(R.id.tv_confirm_goods_buy_confirm).performClick();
        StartApp.settle(100); // ButterKnife drops a second click within one main-looper pass
        Dialog verify = ShadowDialog.getLatestDialog();
        // Compares exact classes, so the newest dialog after confirming must be a
        // PayPasswordVerifyDialog itself, not a subclass.
        assertEquals(PayPasswordVerifyDialog.class, verify.getClass());
        return verify;
    }

    /**
     * Does not wait after submitting; callers poll for the toast or the stock text themselves.
     */
    private static void buyWith(GoodsDetailActivity activity, String password) throws Exception {
        Dialog verify = openPayPassword(activity);
        ((EditText) verify.findViewById(R.id.gpv_code_pay_pwd_verify)).setText(password);
        verify.findViewById(R.id.tv_confirm_pay_pwd_verify).performClick();
    }

    @Test
    public void mallListsGoodsAndATapOpensItsDetail() throws Exception {
        StartApp.host();
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        View root = mall.getWindow().getDecorView();
        TextView name;
        // Polls until the goods name appears. The lookup is then repeated because Java cannot
        // prove name was assigned inside the loop condition, which short-circuits once n reaches
        // 100.
        for (int n = 0; n < 100 && (name = MyMessagesActivityTest.find(root, "10元话费卡")) == null; n++) StartApp.settle(100);
        name = MyMessagesActivityTest.find(root, "10元话费卡");
        View item = name;
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped item must pass goods id 2 in the extra; 0 is what a missing extra would read
        // as.
        assertEquals(2, next.getIntExtra(GoodsDetailFragment.ARG_GOODS_ID, 0));
    }

    private static GoodsDetailActivity openGoods1() throws Exception {
        StartApp.host();
        // blockingFirst waits for the login response, and data holds the user bean handed to
        // UserSession.
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtras(GoodsDetailActivity.createArguments(1));
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TextView storage = activity.findViewById(R.id.tv_storage_header_goods_detail);
        // The stock label appearing signals that goods 1 has loaded, which both tests need before
        // they tap buy.
        for (int n = 0; n < 100 && !storage.getText().toString().contains("库存"); n++) StartApp.settle(100);
        return activity;
    }

    /** In the pay-password dialog, close dismisses it and "forgot" opens the pay-password screen. */
    @Test
    public void payPasswordDialogClosesAndForgotOpensThePayPasswordScreen() throws Exception {
        GoodsDetailActivity activity = openGoods1();
        Dialog verify = openPayPassword(activity);
        AccountActivityTest.tap(verify.findViewById(R.id.v_close_pay_pwd_verify));
        assertFalse(verify.isShowing());

        // A second round from the same activity shows the flow can be reopened after the dialog
        // was closed.
        verify = openPayPassword(activity);
        AccountActivityTest.tap(verify.findViewById(R.id.tv_forget_pay_pwd_verify));
        assertFalse(verify.isShowing());
        assertEquals(PayPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPayPasswordIsRefusedAndTheRightOneBuys() throws Exception {
        GoodsDetailActivity activity = openGoods1();
        TextView storage = activity.findViewById(R.id.tv_storage_header_goods_detail);
        assertEquals("库存: 20", storage.getText().toString());

        // "000000" is refused with a toast, while "123456" must buy the goods and lower the stock
        // from 20 to 19.
        buyWith(activity, "000000");
        for (int n = 0; n < 100 && ShadowToast.getTextOfLatestToast() == null; n++) StartApp.settle(100);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

        // Reset so the toast read after the stock changes comes from the second purchase, not the
        // refusal.
        ShadowToast.reset();
        buyWith(activity, "123456");
        for (int n = 0; n < 100 && !"库存: 19".equals(storage.getText().toString()); n++) StartApp.settle(100);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals("库存: 19", storage.getText().toString());
    }
}
