package com.market.bee.page.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.market.bee.R;
import com.market.bee.domain.db.ArticleDraftManager;
import com.market.bee.widget.dialog.DoubleButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Publishing a post: Submit is enabled only with text; leaving with text keeps a draft that the next visit offers back once. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePublishActivityTest {

    private static ArticlePublishActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlePublishActivity.class)
                .putExtras(ArticlePublishActivity.createArguments(2, "攻略"));
        ArticlePublishActivity activity = Robolectric.buildActivity(ArticlePublishActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void confirmLatestDialog() {
        DoubleButtonDialog dialog = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DoubleButtonDialog && d.isShowing()) dialog = (DoubleButtonDialog) d;
        }
        dialog.confirmBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submitFollowsTextAndDraftIsKeptAndRestoredOnce() {
        ArticlePublishActivity first = open();
        TextView submit = find(first.getWindow().getDecorView(), first.getString(R.string.text_submit));
        TextView editor = first.findViewById(R.id.ret_short_post_publish_content);
        assertFalse(submit.isEnabled());
        editor.setText("  ");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(submit.isEnabled());
        editor.setText("龙珠攻略");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isEnabled());

        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        confirmLatestDialog();
        assertTrue(first.isFinishing());

        ArticlePublishActivity second = open();
        confirmLatestDialog();
        TextView restored = second.findViewById(R.id.ret_short_post_publish_content);
        assertEquals("龙珠攻略", restored.getText().toString());
        assertNull(ArticleDraftManager.getInstance().getDraftByType(1));
    }
}
