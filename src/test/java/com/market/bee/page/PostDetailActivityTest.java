/*
 * Drives the post detail page under Robolectric against the backend that StartApp.host sets up,
 * and logs in before each test so likes, deletes, shares and comments are made as a known account.
 * Each test acts on real views by id, then polls with until while the looper and backend settle.
 * It checks results twice: in the views, and in the backend's stored JSON rows through row and
 * num. The comment list's adapter position 0 is the post header, so the first comment is always
 * read at position 1. firstComment forces a tall layout so that row exists. until is public static
 * and VideoRowsTest imports it.
 */
package com.market.bee.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.domain.services.ArticleLoader;
import com.market.bee.domain.services.ArticlePublishLoader;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.message.MyMessagesActivityTest;
import com.market.bee.page.mine.MinePostListActivity;
import com.market.bee.page.photobrowse.ImageBrowseActivity;
import com.market.bee.widget.dialog.ShareDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Post page: like, delete/share, comments with sort, paging, likes and replies, images into the viewer. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    /**
     * Runs before every test. The login call blocks for its first emission and hands the response
     * data to UserSession, so each test starts signed in as the same account.
     */
    @Before
    public void login() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        // Settles 100 ms per try for at most 150 tries, about 15 seconds. The final assertTrue
        // checks the condition again, so a timeout fails the test instead of falling through.
        for (int n = 0; n < 150 && !done.getAsBoolean(); n++) StartApp.settle(100);
        assertTrue(done.getAsBoolean());
    }

    static JsonObject row(String table, int id) throws Exception {
        // A linear scan on the "id" field that returns null when no row matches; the delete test
        // relies on that null to prove a row is gone.
        for (JsonObject o : BackendState.rows(table)) if (o.get("id").getAsInt() == id) return o;
        return null;
    }

    /** A number in a backend row (0 when absent). */
    public static int num(String table, int id, String key) {
        // Wraps row's checked exception so num can be called inside BooleanSupplier lambdas; a row
        // without the key counts as 0.
        try {
            JsonObject o = row(table, id);
            return o.has(key) ? o.get(key).getAsInt() : 0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static PostDetailActivity open(int postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", postId);
        // setup() runs the activity through create, start and resume, so the page starts loading
        // post postId at once.
        return Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
    }

    private static int newPost(String text) {
        // Blocks on the publish call, passes the same text for both string arguments, and returns
        // the new post's id from the response data.
        return ArticlePublishLoader.getInstance().publishShortArticle(1, text, text, null, null, null).blockingFirst().data.getId();
    }

    /** The pull-up gesture of the SmartRefreshLayout (load more). */
    public static void pullUp(View refresh) {
        // Both events share the down time t. The up event comes 50 ms later at y 100 instead of
        // 400, which the refresh layout reads as a 300-pixel upward drag.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void replyTargetIsClearedAfterTheComment() throws Exception {
        PostDetailActivity activity = open(1);
        RecyclerView comments = activity.findViewById(R.id.recycle_view);
        // At least two items means the header plus one loaded comment.
        until(() -> comments.getAdapter().getItemCount() >= 2);
        comments.scrollToPosition(1);
        // Scrolling and then settling lets row 1 be laid out; without it
        // findViewHolderForAdapterPosition can return null.
        StartApp.settle(300);
        RecyclerView.ViewHolder row = comments.findViewHolderForAdapterPosition(1);
        assertNotNull(MyMessagesActivityTest.find(row.itemView, "恭喜恭喜！"));

        EditText editor = activity.findViewById(R.id.et_comment);
        // Tapping a comment row makes it the reply target, and the editor hint then names that
        // comment's author.
        row.itemView.performClick();
        assertEquals("回复：阿花", String.valueOf(editor.getHint()));

        editor.setText("谢谢");
        activity.findViewById(R.id.send_btn).performClick();
        // After sending, the hint going back to the default prompt shows the reply target was
        // cleared.
        until(() -> "说点什么…".contentEquals(editor.getHint()));
    }

    @Test
    public void likeTogglesThePostAndACommentAndAnImageOpensTheViewer() throws Exception {
        PostDetailActivity activity = open(1);
        TextView zan = activity.findViewById(R.id.tv_zan_num);
        RecyclerView comments = activity.findViewById(R.id.recycle_view);
        View right = activity.findViewById(R.id.ib_title_right);
        // Waiting for the title button as well as the comments makes sure the post itself has
        // loaded before its like count is read.
        until(() -> right.getVisibility() == View.VISIBLE && comments.getAdapter().getItemCount() >= 2);
        // The backend's "zan" value is the baseline, and the label must show the same number
        // before any tap.
        int before = num("articles", 1, "zan");
        assertEquals(String.valueOf(before), zan.getText().toString());
        // The first tap must change the label and the backend to the same new value; the second
        // tap must bring both back to the baseline, so the like works as a toggle.
        activity.findViewById(R.id.img_zan).performClick();
        until(() -> !zan.getText().toString().equals(String.valueOf(before)));
        assertEquals(zan.getText().toString(), "" + num("articles", 1, "zan"));
        activity.findViewById(R.id.img_zan).performClick();
        until(() -> zan.getText().toString().equals(String.valueOf(before)));
        assertEquals(before, num("articles", 1, "zan"));

        int likes = num("comments", 1, "zan_times");
        // The returned text is unused; the call lays the list out so row 1's view holder exists
        // for the clicks below.
        firstComment(comments);
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.zan_layout).performClick();
        // Waits until the backend count has moved and the row's label shows that same number.
        until(() -> num("comments", 1, "zan_times") != likes && ("" + num("comments", 1, "zan_times")).equals(firstLikes(comments)));
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.zan_layout).performClick();
        until(() -> num("comments", 1, "zan_times") == likes && ("" + likes).equals(firstLikes(comments)));

        // Scrolls back to the top so the header, which holds the image grid, is attached again.
        comments.scrollToPosition(0);
        StartApp.settle(300);
        RecyclerView images = activity.findViewById(R.id.recycle_view_post_image);
        assertEquals(2, images.getAdapter().getItemCount());
        // Drops activities started earlier so getNextStartedActivity returns the viewer intent
        // from the click below.
        shadowOf(activity).clearNextStartedActivities();
        // Tapping the second image (index 1) must pass both image URLs and start position 1 to
        // ImageBrowseActivity.
        images.getChildAt(1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getStringArrayListExtra("arg_image_urls").size());
        assertEquals(1, viewer.getIntExtra("arg_image_position", -1));
    }


    @Test
    public void myPostDeletesAndLeavesMyPostsWhileAnothersShares() throws Exception {
        // A fresh post by the logged-in user, so its page shows the delete button, not the share
        // button.
        int id = newPost("这条帖子要删掉");
        Activity mine = Robolectric.buildActivity(MinePostListActivity.class).setup().get();
        View list = mine.getWindow().getDecorView();
        // Waits until the My posts screen, still alive, lists the new post.
        until(() -> MyMessagesActivityTest.find(list, "这条帖子要删掉") != null);

        PostDetailActivity own = open(id);
        ImageButton right = own.findViewById(R.id.ib_title_right);
        until(() -> right.getVisibility() == View.VISIBLE);
        // The icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.delete_post, shadowOf(right.getDrawable()).getCreatedFromResId());
        right.performClick();
        // Deleting finishes the page, removes the backend row, and makes the still-open My posts
        // list drop the post.
        until(own::isFinishing);
        assertNull(row("articles", id));
        until(() -> MyMessagesActivityTest.find(list, "这条帖子要删掉") == null);

        PostDetailActivity other = open(2);
        ImageButton share = other.findViewById(R.id.ib_title_right);
        until(() -> share.getVisibility() == View.VISIBLE);
        // Post 2 belongs to another user, so the same title button shows the share icon.
        assertEquals(R.drawable.share_img, shadowOf(share.getDrawable()).getCreatedFromResId());
        int shares = num("articles", 2, "share_times");
        share.performClick();
        StartApp.settle(300);
        // The share sheet is found by its "dialog_share" tag on the platform fragment manager.
        ShareDialogFragment sheet = (ShareDialogFragment) other.getFragmentManager().findFragmentByTag("dialog_share");
        RecyclerView targets = sheet.getDialog().findViewById(R.id.share_rv);
        targets.getChildAt(4).performClick();
        // Tapping the fifth share target (child 4) must add exactly one to the backend's
        // share_times.
        until(() -> num("articles", 2, "share_times") == shares + 1);
    }


    @Test
    public void commentsArePagedAndSorted() throws Exception {
        int id = newPost("评论很多的帖子");
        // Twelve comments, each call blocking until the backend has stored it.
        for (int i = 1; i <= 12; i++) ArticleLoader.getInstance().commentArticle("" + id, "评论" + i, "", "[]", "[]").blockingFirst();
        int third = 0;
        for (JsonObject c : BackendState.rows("comments")) {
            if (c.get("type_id").getAsInt() == id && "评论3".equals(c.get("content").getAsString())) third = c.get("id").getAsInt();
        }
        // Likes the third comment once so it leads the default sort.
        HomeLoader.getInstance().zanGameComment("" + third, 1).blockingFirst();

        PostDetailActivity activity = open(id);
        RecyclerView comments = activity.findViewById(R.id.recycle_view);
        // 11 items is the header plus a first page of 10 comments.
        until(() -> comments.getAdapter().getItemCount() == 11);
        assertEquals("评论3", firstComment(comments));   // 按最热

        comments.scrollToPosition(10);
        StartApp.settle(300);
        // The list is scrolled to its end before the pull-up so the gesture triggers load-more; 13
        // items then means all 12 comments plus the header.
        pullUp(activity.findViewById(R.id.refreshLayout));
        until(() -> comments.getAdapter().getItemCount() == 13);
        // Only lays the list out again after the load; the text is not checked.
        firstComment(comments);

        activity.findViewById(R.id.layout_sort).performClick();
        // The sort menu is a PopupWindow, found as the application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_news).performClick();
        // Under newest-first the last comment posted leads. The count falling back to 11 shows
        // that switching the sort reloads from the first page.
        until(() -> "评论12".equals(firstComment(comments)));
        assertEquals(11, comments.getAdapter().getItemCount());
        assertEquals("按最新", ((TextView) activity.findViewById(R.id.tv_sort)).getText().toString());
    }

    private static String firstLikes(RecyclerView comments) {
        firstComment(comments);
        // Reads the like-count label of the comment at position 1 after a fresh layout.
        return ((TextView) comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_game_detail_zan_num)).getText().toString();
    }

    /** Lays the list out tall from the top (header and first rows); the first comment's text. */
    private static String firstComment(RecyclerView comments) {
        comments.scrollToPosition(0);
        // An exact 320×2000 measure and layout make the RecyclerView bind its top rows without a
        // real window.
        comments.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 320, 2000);
        RecyclerView.ViewHolder h = comments.findViewHolderForAdapterPosition(1);
        // Returns null while row 1 is still unbound, so until keeps polling instead of failing.
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.tv_content)).getText().toString();
    }
}
