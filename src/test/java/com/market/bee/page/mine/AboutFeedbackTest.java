/*
 * Drives the about screen and the feedback form, checking both against backend state that the
 * tests can read and edit. The about test reads the loaded text and runs the version check twice:
 * once as configured, and once after raising new_v in the version config. Each resulting
 * single-button dialog is read through dialogText. The feedback test logs in, submits with no
 * contact to get a warning toast, then fills QQ and phone and checks the newest row of the
 * feedbacks table. Clicks and typing go through the helpers of AccountActivityTest.
 */
package com.market.bee.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.page.account.AccountActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Feedback and about us / version check. */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackTest {

    /**
     * Reads the content text of the most recently shown dialog, so it must be called right after
     * the click that opens the dialog it means to read.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tv_content_simple_dialog_singlebtn)).getText().toString();
    }

    @Test
    public void aboutShowsTheServersTextAndTheVersionCheckSaysLatestOrOffersTheUpdate() throws Exception {
        StartApp.host();
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        StartApp.settle(1500);
        assertEquals("Bee 游戏市场", ((TextView) a.findViewById(R.id.tv_content_about_us)).getText().toString());

        AccountActivityTest.click(a, R.id.tv_check_version_about_us);
        // With new_v left at 1.5.1, the check formats 1.5.1 into tip_new_version_already to say
        // the installed version is the latest.
        assertEquals(a.getString(R.string.tip_new_version_already, "1.5.1"), dialogText());

        // The test edits the object returned by conf in place and expects the next version check
        // to see 1.6.0.
        JsonObject version = BackendState.conf("version");
        version.addProperty("new_v", "1.6.0");
        // The finally block puts new_v back to 1.5.1 even if the click throws, so later tests see
        // the configured version.
        try {
            AccountActivityTest.click(a, R.id.tv_check_version_about_us);
        } finally {
            version.addProperty("new_v", "1.5.1");
        }
        // With a newer version, the dialog shows the update notes instead, and its single button
        // reads text_update_now.
        assertEquals("修复已知问题，提升稳定性", dialogText());
        assertEquals(a.getString(R.string.text_update_now), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_confirm_simple_dialog_singlebtn)).getText().toString());
    }

    @Test
    public void feedbackNeedsAContactAndStoresTypeQqAndPhoneInTheirFields() throws Exception {
        StartApp.host();
        UserSession.logout();
        AccountActivityTest.login("13800000002", "654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("userId", "2");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((RadioGroup) a.findViewById(R.id.rg_type_feedback)).getChildAt(1).performClick();
        AccountActivityTest.type(a, R.id.et_content_feedback, "下载到一半失败");
        AccountActivityTest.click(a, R.id.tv_submit_feedback);
        // Content alone is refused: with both QQ and phone empty, submitting shows this toast.
        assertEquals("QQ和手机号至少填写一个", ShadowToast.getTextOfLatestToast());

        AccountActivityTest.type(a, R.id.et_qq_feedback, "10001");
        AccountActivityTest.type(a, R.id.et_phone_feedback, "13800000002");
        AccountActivityTest.click(a, R.id.tv_submit_feedback);
        List<JsonObject> rows = BackendState.rows("feedbacks");
        // The newest feedback is taken as the last row of the table, which assumes submissions are
        // appended.
        JsonObject last = rows.get(rows.size() - 1);
        assertEquals("下载到一半失败", last.get("content").getAsString());
        assertEquals(((RadioButton) ((RadioGroup) a.findViewById(R.id.rg_type_feedback)).getChildAt(1)).getText().toString(),
                last.get("type").getAsString());
        assertEquals("10001", last.get("qq").getAsString());
        assertEquals("13800000002", last.get("phone").getAsString());
        // A successful submit finishes the activity.
        assertTrue(a.isFinishing());
    }
}
