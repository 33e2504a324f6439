/*
 * Logs in, opens the detail screen for gift 3 and waits for its button label. It then opens the
 * share sheet from the title bar and taps its fifth target. Finally it checks the toast, the
 * clipboard text, and that the sheet has gone.
 */
package com.market.bee.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.mine.GameGiftDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Share sheet (opened from a gift detail's title-right share): five targets; "copy link" copies the share URL and closes. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogFragmentTest {

    @Test
    public void copyLinkTargetCopiesTheShareUrl() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000002", "654321", "dev-2").blockingFirst().data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameGiftDetailActivity.class)
                .putExtra("giftId", 3).putExtra("isGet", 0);
        GameGiftDetailActivity activity = Robolectric.buildActivity(GameGiftDetailActivity.class, intent).setup().get();
        TextView btn = activity.findViewById(R.id.btn);
        // Polls up to 100 rounds for the loaded label. No assert follows, so a slow load shows up
        // as a later failure.
        for (int n = 0; n < 100 && !"领 取".contentEquals(btn.getText()); n++) StartApp.settle(100);

        activity.findViewById(R.id.ib_title_right).performClick();
        StartApp.settle(300);
        // The sheet is found through the framework getFragmentManager under the tag dialog_share;
        // a null here means it was not shown in time.
        ShareDialogFragment sheet = (ShareDialogFragment) activity.getFragmentManager().findFragmentByTag("dialog_share");
        RecyclerView targets = sheet.getDialog().findViewById(R.id.share_rv);
        assertEquals(5, targets.getAdapter().getItemCount());
        // Index 4 is the fifth child, so this relies on all five targets being laid out as
        // children.
        targets.getChildAt(4).performClick();
        StartApp.settle(300);
        assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(StartApp.backendUrl().replace("/api/", "") + "/h5/gift?gift_id=3",
                cm.getPrimaryClip().getItemAt(0).getText().toString());
        // isAdded false shows that the sheet dismissed itself after copying.
        assertFalse(sheet.isAdded());
    }
}
