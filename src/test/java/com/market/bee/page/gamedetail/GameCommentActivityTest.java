/*
 * Tests the reply thread of a game comment. Each test logs in through UserInfoLoader and takes a
 * comment bean from HomeLoader.loadGameComments, then opens GameCommentActivity with it as the
 * "bean" extra. It polls the decor view for text through MyMessagesActivityTest.find in 100 ms
 * steps. The first test sees the seeded reply and a freshly sent one. The second builds its own
 * thread of 11 replies to check paging, then uses the @ picker to insert a user found by number.
 */
package com.market.bee.page.gamedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.message.MyMessagesActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reply thread of a game comment: its replies load from index/replyCommentPage and page on, a sent reply shows in it, @ by number. */
@RunWith(RobolectricTestRunner.class)
public class GameCommentActivityTest {

    @Test
    public void repliesLoadAndASentReplyShows() throws Exception {
        StartApp.host();
        // blockingFirst waits for the login reply, so the session holds the user before any screen
        // opens.
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        GameComment.ListBean bean = null;
        // Keeps the comment whose id is 2. If none is listed, bean stays null and the activity
        // opens without one.
        for (GameComment.ListBean c : HomeLoader.getInstance().loadGameComments(2, 1, 1, 10, 2).blockingFirst().data.getList())
            if (c.getId() == 2) bean = c;
        // as GameCommentActivity.start puts it, from the row's "查看N条回复"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCommentActivity.class).putExtra("bean", bean);
        GameCommentActivity activity = Robolectric.buildActivity(GameCommentActivity.class, intent).setup().get();
        // Polls up to 100 rounds of 100 ms until the seeded reply text is on screen.
        for (int n = 0; n < 100 && MyMessagesActivityTest.find(activity.getWindow().getDecorView(), "同感") == null; n++) StartApp.settle(100);
        assertNotNull(MyMessagesActivityTest.find(activity.getWindow().getDecorView(), "同感"));

        ((EditText) activity.findViewById(R.id.et_comment)).setText("我也觉得");
        activity.findViewById(R.id.send_btn).performClick();
        // The sent reply must show up in the thread without reopening the screen.
        for (int n = 0; n < 100 && MyMessagesActivityTest.find(activity.getWindow().getDecorView(), "我也觉得") == null; n++) StartApp.settle(100);
        assertNotNull(MyMessagesActivityTest.find(activity.getWindow().getDecorView(), "我也觉得"));
    }
    /** A thread of 11 replies shows 10, the next page comes once on dragging to the end (however often). @ by number inserts the user. */
    @Test
    public void repliesPageOnAndAtByNumberInsertsTheUser() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        HomeLoader home = HomeLoader.getInstance();
        Object top = home.commentGame("3", "楼主在此", "", "[]", "[]").blockingFirst().data;
        // The reply data comes back as a map whose numbers may read as doubles. Replacing ".0"
        // turns 12.0 into "12", the form the replies and the loop below compare against.
        String id = String.valueOf(((java.util.Map<?, ?>) top).get("id")).replace(".0", "");
        // Posts 11 replies under the new comment, one more than fits on the first page of 10.
        for (int i = 1; i <= 11; i++) home.commentGame("3", "第" + i + "条回复", id, "[]", "").blockingFirst();
        GameComment.ListBean bean = null;
        // Picks the new comment out of the list by comparing its id as a string with id.
        for (GameComment.ListBean c : home.loadGameComments(2, 3, 1, 10, 2).blockingFirst().data.getList())
            if (String.valueOf(c.getId()).equals(id)) bean = c;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCommentActivity.class).putExtra("bean", bean);
        GameCommentActivity activity = Robolectric.buildActivity(GameCommentActivity.class, intent).setup().get();
        android.view.View root = activity.getWindow().getDecorView();
        for (int n = 0; n < 100 && MyMessagesActivityTest.find(root, "第1条回复") == null; n++) StartApp.settle(100);
        assertNotNull(MyMessagesActivityTest.find(root, "第1条回复"));
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // The eleventh reply must show in exactly one row, even after repeated drags to the end,
        // so the next page is appended only once.
        assertEquals("rows showing 第11条回复", 1, GameDetailCommentsTest.rowsAfterRepeatedPageOn(list, "第11条回复"));

        activity.findViewById(R.id.img_comment).performClick();
        // The @ button starts the picker for result, and its intent is reused to build the picker
        // activity itself.
        Intent pick = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        GameCommentAUserActivity picker = Robolectric.buildActivity(GameCommentAUserActivity.class, pick).setup().get();
        picker.findViewById(R.id.ll_exchange).performClick();
        ((EditText) picker.findViewById(R.id.et_comment)).setText("10002");   // 阿花's number
        androidx.recyclerview.widget.RecyclerView users = picker.findViewById(R.id.recycle_view);
        // Waits until the search by number has listed at least one user before tapping the first.
        for (int n = 0; n < 100 && users.getChildCount() == 0; n++) StartApp.settle(100);
        users.getChildAt(0).performClick();
        // Feeds the picker's result code and intent back to the comment screen, as the system
        // would when the picker finishes.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(pick, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        // The inserted mention is compared after trimming any surrounding whitespace.
        assertEquals("@阿花", ((EditText) activity.findViewById(R.id.et_comment)).getText().toString().trim());
    }
}
