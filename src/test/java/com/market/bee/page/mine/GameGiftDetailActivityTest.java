/*
 * Walks a welfare gift from claim to view. The test opens the detail screen for gift 1 as not yet
 * claimed and waits for its button to read the claim label. It then claims, copies the code from
 * the dialog and opens the received-gift screen. Each wait polls StartApp.settle(100) up to 100
 * times, because the texts and the dialog are not in place right after the actions that bring
 * them. The code read from the dialog is carried through to the clipboard check and to the
 * received screen.
 */
package com.market.bee.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.domain.services.UserInfoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Welfare gifts: the detail's 领取 gets a code, the dialog copies it, then 去查看 opens the received gift with that code. */
@RunWith(RobolectricTestRunner.class)
public class GameGiftDetailActivityTest {

    @Test
    public void claimCopyAndViewReceivedGift() throws Exception {
        StartApp.host();
        // Logs in directly through UserInfoLoader, blocking for the first reply, and hands its
        // data to UserSession.onLogin without going through a login screen.
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameGiftDetailActivity.class)
                .putExtra("giftId", 1).putExtra("isGet", 0);
        GameGiftDetailActivity activity = Robolectric.buildActivity(GameGiftDetailActivity.class, intent).setup().get();
        TextView btn = activity.findViewById(R.id.btn);
        // The expected label has a space between its two characters; the loop ends on a match or
        // after 100 waits, and the title check follows either way.
        for (int n = 0; n < 100 && !"领 取".contentEquals(btn.getText()); n++) StartApp.settle(100);
        assertEquals("新手礼包", ((TextView) activity.findViewById(R.id.game_title)).getText().toString());

        btn.performClick();
        Dialog dialog = null;
        // Waits for the latest dialog that contains tv_code_copy_gift; any other dialog shown in
        // between is passed over.
        for (int n = 0; n < 100 && dialog == null; n++) {
            StartApp.settle(100);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.findViewById(R.id.tv_code_copy_gift) != null) dialog = latest;
        }
        String code = ((TextView) dialog.findViewById(R.id.tv_code_copy_gift)).getText().toString();
        assertEquals("LZ-NEW-0001", code);
        dialog.findViewById(R.id.tv_button_copy_gift).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must place the code as the first item of the primary clip.
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // After copying, the button changes to the received label, and that state is what leads to
        // the received gift.
        for (int n = 0; n < 100 && !"已领取，去查看".contentEquals(btn.getText()); n++) StartApp.settle(100);
        assertEquals("已领取，去查看", btn.getText().toString());

        btn.performClick();
        // The started intent is only recorded by Robolectric, so it is taken here and used to
        // build the received screen by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        GiftReceiveDetailActivity received = Robolectric.buildActivity(GiftReceiveDetailActivity.class, next).setup().get();
        TextView shown = received.findViewById(R.id.gift_code);
        // gift_code starts empty and is filled once the received gift loads, so a length of zero
        // is the wait condition.
        for (int n = 0; n < 100 && shown.getText().length() == 0; n++) StartApp.settle(100);
        assertEquals(code, shown.getText().toString());
    }
}
