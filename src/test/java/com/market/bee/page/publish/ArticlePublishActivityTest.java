/*
 * Exercises the short-post publish screen, opened with a category id and name through
 * createArguments. open builds the screen and idles the main looper. find walks the view tree for
 * a TextView with exact text. confirmLatestDialog clicks confirm on the last DoubleButtonDialog
 * still showing. The draft test runs without a login. The publishing tests log in, fill the
 * content, tap the title bar's right area and wait for the activity to finish, then look up the
 * new row in the articles table by its content. Media are fed in by answering the
 * started-for-result intents with receiveResult.
 */
package com.market.bee.page.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.market.bee.page.PostDetailActivityTest.until;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.gson.JsonObject;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.mine.MinePostListActivity;

import com.market.bee.R;
import com.market.bee.domain.db.ArticleDraftManager;
import com.market.bee.widget.dialog.DoubleButtonDialog;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

/**
 * Publishing a post: Submit is enabled only with text; leaving with text keeps a draft that the next visit offers back
 * once; a video post under the picked category is uploaded, published and listed in My posts; a gallery picture comes back
 * from the picker screen as a file and is published; a 灌水 post publishes under category 3; category 0 leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePublishActivityTest {

    /**
     * The default category is 2, 攻略, which the draft and gallery tests use.
     */
    private static ArticlePublishActivity open() {
        return open(2, "攻略");
    }

    private static ArticlePublishActivity open(int cateId, String cateName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlePublishActivity.class)
                .putExtras(ArticlePublishActivity.createArguments(cateId, cateName));
        ArticlePublishActivity activity = Robolectric.buildActivity(ArticlePublishActivity.class, intent).setup().get();
        // Idling runs work the activity posted during setup, so that, for example, a draft prompt
        // is already showing when a test confirms it right after opening.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Searches depth-first from v and returns the first TextView whose text equals the string
     * exactly, or null; it serves views the tests reach by label, such as Submit.
     */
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

    /**
     * Scans every dialog shown so far and keeps the last one that is a DoubleButtonDialog and
     * still showing, which passes over prompts already dismissed.
     */
    private static void confirmLatestDialog() {
        DoubleButtonDialog dialog = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DoubleButtonDialog && d.isShowing()) dialog = (DoubleButtonDialog) d;
        }
        dialog.confirmBtn.performClick();
        // Idles so the effects of confirming, such as finishing or restoring text, take place
        // before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submitFollowsTextAndDraftIsKeptAndRestoredOnce() {
        ArticlePublishActivity first = open();
        TextView submit = find(first.getWindow().getDecorView(), first.getString(R.string.text_submit));
        TextView editor = first.findViewById(R.id.ret_short_post_publish_content);
        assertFalse(submit.isEnabled());
        // Blank text counts as empty: two spaces leave Submit disabled, and each setText is
        // followed by an idle so the button's state is up to date when read.
        editor.setText("  ");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(submit.isEnabled());
        editor.setText("龙珠攻略");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isEnabled());

        // Back with text in the editor brings a prompt; confirming it keeps a draft and finishes
        // the screen.
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        confirmLatestDialog();
        assertTrue(first.isFinishing());

        // The next visit offers the draft, and confirming restores the text. No draft of type 1
        // remains afterwards, so it is offered only once.
        ArticlePublishActivity second = open();
        confirmLatestDialog();
        TextView restored = second.findViewById(R.id.ret_short_post_publish_content);
        assertEquals("龙珠攻略", restored.getText().toString());
        assertNull(ArticleDraftManager.getInstance().getDraftByType(1));
    }

    @Test
    public void videoPostIsUploadedAndPublishedUnderThePickedCategoryAndListedInMyPosts() throws Exception {
        StartApp.host();
        // CAMERA is granted up front so the media select path does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        // The screen opens under category 3, 灌水, then item 0 of the category list, 攻略, is picked;
        // the stored type_id of 2 shows the picked category wins.
        ArticlePublishActivity activity = open(3, "灌水");
        activity.findViewById(R.id.ly_short_post_publish_cate).performClick();
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        assertEquals("攻略", ((TextView) activity.findViewById(R.id.tv_short_post_publish_cate_name)).getText().toString());

        // Writes a small clip file into the app's files dir; its file Uri is what the album result
        // hands back.
        File clip = new File(activity.getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable
        activity.findViewById(R.id.iv_short_post_publish_video_select).performClick();
        // Waits until the select click has started an activity for result, then answers that
        // request with the clip's Uri.
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // Switcher child 1 is expected once a video is attached.
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.vs_iv_short_post_publish)).getDisplayedChild());

        ((TextView) activity.findViewById(R.id.ret_short_post_publish_content)).setText("我的第一条视频帖");
        shadowOf(Looper.getMainLooper()).idle();
        // The right area of the title bar acts as Submit.
        activity.findViewById(R.id.ly_base_title_bar_right).performClick();
        until(activity::isFinishing);
        JsonObject post = null;
        for (JsonObject a : BackendState.rows("articles")) if ("我的第一条视频帖".equals(a.get("content").getAsString())) post = a;
        assertEquals(2, post.get("type_id").getAsInt());
        // A video_path under the backend's files path shows the clip was uploaded as part of
        // publishing.
        assertTrue(post.get("video_path").getAsString().startsWith(StartApp.backendUrl().replace("/api/", "/files/")));

        // The new post must then also be listed in My posts.
        Activity mine = Robolectric.buildActivity(MinePostListActivity.class).setup().get();
        until(() -> find(mine.getWindow().getDecorView(), "我的第一条视频帖") != null);
    }

    @Test
    public void galleryPictureGoesThroughThePickerScreenAsAFileAndIsPublished() throws Exception {
        StartApp.host();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        ArticlePublishActivity activity = open();
        activity.findViewById(R.id.iv_short_post_publish_pic_select).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_take_album) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_take_album).performClick();
        // The album option starts the picker for result; the picker is built from that request and
        // must in turn start a GET_CONTENT intent.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Registers bytes for the content Uri with the shadow resolver so the picker can read it
        // when the Uri comes back.
        shadowOf(picker.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(picker.isFinishing());
        // The picker finishes on its own result, and its result code and intent are passed back to
        // the publish screen by hand.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((TextView) activity.findViewById(R.id.ret_short_post_publish_content)).setText("相册里的一张图");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ly_base_title_bar_right).performClick();
        until(activity::isFinishing);
        JsonObject post = null;
        for (JsonObject a : BackendState.rows("articles")) if ("相册里的一张图".equals(a.get("content").getAsString())) post = a;
        // An img_path under the files path shows the picked picture was saved as a file and
        // uploaded.
        assertTrue(post.get("img_path").getAsString().startsWith(StartApp.backendUrl().replace("/api/", "/files/")));
    }

    @Test
    public void chatPostPublishesUnderCategory3() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        ArticlePublishActivity activity = open(3, "灌水");
        ((TextView) activity.findViewById(R.id.ret_short_post_publish_content)).setText("今天也来灌水");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ly_base_title_bar_right).performClick();
        until(activity::isFinishing);
        JsonObject post = null;
        for (JsonObject a : BackendState.rows("articles")) if ("今天也来灌水".equals(a.get("content").getAsString())) post = a;
        // With no category picked, type_id stays the opening category, 3.
        assertEquals(3, post.get("type_id").getAsInt());
    }

    @Test
    public void categoryZeroLeavesWithTheErrorToast() throws Exception {
        // Category id 0 makes the screen leave at once with the error toast.
        ArticlePublishActivity activity = open(0, "");
        assertEquals("数据异常退出", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
