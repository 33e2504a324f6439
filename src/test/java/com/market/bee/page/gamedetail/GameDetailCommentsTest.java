/*
 * Robolectric tests of a game's 评论 tab: switching sort order, paging through comments, posting a
 * comment with images, replying and liking. Comments are seeded through HomeLoader after the page
 * has opened, so each one only shows once the list reloads, whether from a sort change, a post or
 * paging. Helpers here locate the comment list, wait for text, read the first comment below the
 * sort header and drive a fling to the end of a list with synthetic touch events. drag, dragUntil
 * and rowsAfterRepeatedPageOn are package-visible and are also used by the welfare list tests.
 * Backend rows are checked through BackendState alongside the UI.
 */
package com.market.bee.page.gamedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.domain.services.UserInfoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The 评论 tab of a game: sort 热/新/回复 and paging, a comment with 3 images (no 4th), replying to a tapped comment, liking. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailCommentsTest {

    /**
     * Controller of the page under test, kept so close() can destroy it after each test; null when
     * open was never reached.
     */
    private org.robolectric.android.controller.ActivityController<GameDetailActivity> page;

    @org.junit.After
    public void close() {   // the page is on the app-wide EventBus until destroyed
        if (page != null) page.pause().stop().destroy();
    }

    /**
     * Logs in first so the page is built with a session, then waits up to 100 rounds for the game
     * name as a sign the first load was handled.
     */
    private GameDetailActivity open(String gameId) throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", gameId);
        page = Robolectric.buildActivity(GameDetailActivity.class, intent).setup();
        GameDetailActivity activity = page.get();
        TextView name = activity.findViewById(R.id.tv_game_name);
        for (int n = 0; n < 100 && name.getText().length() == 0; n++) StartApp.settle(100);
        return activity;
    }

    /** The 评论 tab's list. */
    private static RecyclerView comments(GameDetailActivity activity) {
        // Returns the list of the first GameDetailCommentFragment found, or null while that tab's
        // fragment has not been created.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof GameDetailCommentFragment) return f.getView().findViewById(R.id.recycle_view);
        return null;
    }

    private static TextView await(View root, String text) throws Exception {
        TextView found = null;
        // Waits at most 150 rounds; assertNotNull uses the text as its message, so a failure names
        // what never appeared.
        for (int n = 0; n < 150 && (found = GameDetailActivityTest.findContaining(root, text)) == null; n++) StartApp.settle(100);
        assertNotNull(text, found);
        return found;
    }

    private static String first(RecyclerView list) {   // position 0 is the sort header
        // findViewByPosition is null while position 1 is not laid out, and first then returns an
        // empty string, which keeps the sort loop waiting instead of throwing.
        View row = list.getLayoutManager().findViewByPosition(1);
        TextView content = row == null ? null : row.findViewById(R.id.tv_content);
        return content == null ? "" : content.getText().toString();
    }

    private static String id(Object comment) {   // the answer of index/gameComment, as Gson gives an Object
        // Gson reads untyped JSON numbers as Double, so an id arrives as, for example, 12.0;
        // String.valueOf gives "12.0" and the replace turns it into "12".
        return String.valueOf(((java.util.Map<?, ?>) comment).get("id")).replace(".0", "");
    }

    /** Drags the list to its end until the text shows (a page that came in lies below what is shown). */
    static TextView dragUntil(RecyclerView list, String text) throws Exception {
        TextView found = null;
        // Each round drags once and settles before looking again, at most 100 rounds.
        for (int n = 0; n < 100 && (found = GameDetailActivityTest.findContaining(list, text)) == null; n++) {
            drag(list);
            StartApp.settle(150);
        }
        assertNotNull(text, found);
        return found;
    }

    /**
     * Drags to the end three times, each from a bit above it, with the main looper not running, so the next page is
     * asked for again before its reply; then pages on until text shows and counts the adapter positions showing it.
     */
    static int rowsAfterRepeatedPageOn(RecyclerView list, String text) throws Exception {
        // Each round scrolls back 100 pixels so the next drag reaches the end again, triggering
        // another load-more before the first reply is handled.
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, -100);
            drag(list);
        }
        dragUntil(list, text);
        StartApp.settle(500);   // every reply in
        java.util.Set<Integer> rows = new java.util.HashSet<>();
        // Scrolls to the very top, then steps down 100 pixels at a time for 100 steps; the Set
        // keeps each adapter position once, so a row seen in several steps counts once while a
        // page appended twice gives two positions.
        list.scrollBy(0, -100000);
        for (int n = 0; n < 100; n++, list.scrollBy(0, 100))
            for (int i = 0; i < list.getChildCount(); i++)
                if (GameDetailActivityTest.findContaining(list.getChildAt(i), text) != null) rows.add(list.getChildAdapterPosition(list.getChildAt(i)));
        return rows.size();
    }

    /** A finger drags the list up to its end. */
    static void drag(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // The drag starts 2 pixels above the list's bottom edge.
        float x = list.getWidth() / 2f, y = list.getHeight() - 2;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of 400 pixels each in 10 ms steps, then the finger lifts 8000 pixels up at
        // 250 ms: a fast upward fling that carries the list to its end.
        for (int i = 1; i <= 20; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 400 * i, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y - 8000, 0));
    }

    private static void sort(GameDetailActivity activity, RecyclerView list, int tab, String expectedFirst) throws Exception {
        // Child 0 is the sort header; its layout_sort opens a popup holding the sort choices, and
        // the tab argument picks one.
        list.getChildAt(0).findViewById(R.id.layout_sort).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(tab).performClick();
        // The reload after a sort is asynchronous, so this waits for the expected comment under
        // the header, up to 100 rounds.
        for (int n = 0; n < 100 && !expectedFirst.equals(first(list)); n++) StartApp.settle(100);
        assertEquals(expectedFirst, first(list));
    }

    @Test
    public void sortSwitchesReloadAndTheListPagesOn() throws Exception {
        HomeLoader home = HomeLoader.getInstance();
        GameDetailActivity activity = open("2");
        // B's id is the parent of the reply below, making B the only comment with a reply.
        String b = id(home.commentGame("2", "排序B", "", "[]", "[]").blockingFirst().data);
        home.commentGame("2", "回复B", b, "[]", "[]").blockingFirst();
        // A gets the one like, making it first when sorted by 热.
        home.zanGameComment(id(home.commentGame("2", "排序A", "", "[]", "[]").blockingFirst().data), 1).blockingFirst();
        // Eight fillers plus A, B and C make 11 comments, with C posted last and so first by 新.
        for (int i = 1; i <= 8; i++) home.commentGame("2", "填充" + i, "", "[]", "[]").blockingFirst();
        home.commentGame("2", "排序C", "", "[]", "[]").blockingFirst();

        RecyclerView list = comments(activity);
        // Each sort is checked by its expected first comment: C for 新, B for 回复, A for 热.
        sort(activity, list, R.id.tv_news, "排序C");
        sort(activity, list, R.id.tv_reply, "排序B");
        sort(activity, list, R.id.tv_hot, "排序A");
        // 11 comments, 10 a page: 排序B (no likes, oldest) comes with page 2
        dragUntil(list, "排序B");
    }

    @Test
    public void commentWithThreeImagesShowsThem() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GameDetailActivity activity = open("1");
        // A few bytes are written to a cache file, which is handed back as the picked image for
        // all three picks.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "comment.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 7, 7, 7});
        }
        activity.findViewById(R.id.ll_comment_game).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView picked = popup.findViewById(R.id.recycle_view_images);
        for (int i = 1; i <= 3; i++) {
            // The previous dialog is remembered so the wait only ends when a new chooser dialog
            // with its album option exists.
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            popup.findViewById(R.id.upload_images_layout).performClick();
            for (int n = 0; n < 50 && (ShadowDialog.getLatestDialog() == before || ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_take_album) == null); n++)
                StartApp.settle(100);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_take_album).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            // The album request is answered with the file's Uri, as a picker would return it.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // The image list grows after the pick is processed, so the test waits until it holds i
            // items.
            for (int n = 0; n < 150 && picked.getAdapter().getItemCount() < i; n++) StartApp.settle(100);
            assertEquals(i, picked.getAdapter().getItemCount());
        }
        popup.findViewById(R.id.upload_images_layout).performClick();   // a fourth is refused
        // The fourth tap is refused with a toast rather than opening the chooser again.
        assertEquals("不能超过3张图片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((TextView) popup.findViewById(R.id.et_comment)).setText("带图的评论");
        popup.findViewById(R.id.send_btn).performClick();
        RecyclerView list = comments(activity);
        View row = await(list, "带图的评论");
        while (row.getParent() != list) row = (View) row.getParent();
        RecyclerView images = row.findViewById(R.id.recycle_view);
        for (int n = 0; n < 50 && images.getChildCount() < 3; n++) StartApp.settle(100);
        assertEquals(3, images.getChildCount());
        JsonObject sent = null;
        for (JsonObject c : BackendState.rows("comments")) if ("带图的评论".equals(c.get("content").getAsString())) sent = c;
        // The stored first image URL begins with the backend's base URL with /api/ swapped for
        // /files/, showing the image went through the backend's upload.
        assertTrue(sent.getAsJsonArray("images").get(0).getAsString().startsWith(StartApp.backendUrl().replace("/api/", "/files/")));
    }

    @Test
    public void aTappedCommentGetsTheReplyAndALikeCountsUp() throws Exception {
        GameDetailActivity activity = open("1");
        // Posted after the page opened, so it only shows once the 按最新 sort reloads the list.
        HomeLoader.getInstance().commentGame("1", "等人回复", "", "[]", "[]").blockingFirst();
        RecyclerView list = comments(activity);
        list.getChildAt(0).findViewById(R.id.layout_sort).performClick();   // 按最新 puts it first
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_news).performClick();
        View row = await(list, "等人回复");
        while (row.getParent() != list) row = (View) row.getParent();

        // Tapping the comment body opens the editor popup as a reply, its hint naming the
        // comment's author.
        row.findViewById(R.id.game_comment_layout).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView editor = popup.findViewById(R.id.et_comment);
        assertEquals("回复：小蜜蜂", String.valueOf(editor.getHint()));
        editor.setText("这就回复你");
        popup.findViewById(R.id.send_btn).performClick();
        await(list, "这就回复你");

        // The row is looked up again because the list reloads after the reply and the old row view
        // may have been rebound to another comment.
        row = await(list, "等人回复");
        while (row.getParent() != list) row = (View) row.getParent();
        TextView zans = row.findViewById(R.id.tv_game_detail_zan_num);
        assertEquals("0", zans.getText().toString());
        row.findViewById(R.id.zan_layout).performClick();
        // The like reply may rebind rows, so each round finds the row and its count view again
        // before reading the number.
        for (int n = 0; n < 100 && !"1".contentEquals(zans.getText()); n++) {
            StartApp.settle(100);
            row = await(list, "等人回复");
            while (row.getParent() != list) row = (View) row.getParent();
            zans = row.findViewById(R.id.tv_game_detail_zan_num);
        }
        assertEquals("1", zans.getText().toString());
    }
}
