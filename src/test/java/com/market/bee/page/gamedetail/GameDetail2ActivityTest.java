/*
 * One long test of GameDetail2Activity for game 1. It checks the header name, then a like that
 * moves the backend likes_times by one and the header text with it. Switching the sort to hot
 * brings the seeded comment to row 1, and tapping its like count moves the backend zan_times by
 * one. A comment sent from the popup must show in one of the first rows, and the gift button opens
 * GameGiftListActivity with game_id 1. Each change is awaited by polling StartApp.settle(100) for
 * up to 100 rounds, and rows are reached through row(), which scrolls them into view.
 */
package com.market.bee.page.gamedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.mine.GameGiftListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GameDetail2Activity: header, liking the game, sort and comment likes, the comment popup, the gift-list entry. */
@RunWith(RobolectricTestRunner.class)
public class GameDetail2ActivityTest {

    /**
     * Reads likes_times of the game row with that id, or returns -1 when there is none.
     */
    private static int likes(int gameId) throws Exception {
        for (JsonObject g : BackendState.rows("games")) if (g.get("id").getAsInt() == gameId) return g.get("likes_times").getAsInt();
        return -1;
    }

    /** The row at an adapter position, scrolled into view (0 is the header). */
    private static View row(RecyclerView list, int position) throws Exception {
        // findViewByPosition gives null until the row is laid out, so the loop scrolls and settles
        // up to 100 times. It returns null if the row never appears.
        View v = null;
        for (int n = 0; n < 100 && (v = list.getLayoutManager().findViewByPosition(position)) == null; n++) {
            list.scrollToPosition(position);
            StartApp.settle(100);
        }
        return v;
    }

    @Test
    public void headerLikesSortCommentAndGifts() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        // as GameDetail2Activity.start puts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetail2Activity.class).putExtra("gameId", "1");
        GameDetail2Activity activity = Robolectric.buildActivity(GameDetail2Activity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        TextView name = row(list, 0).findViewById(R.id.tv_game_detail_name);
        for (int n = 0; n < 100 && name.getText().length() == 0; n++) StartApp.settle(100);
        assertEquals("龙珠传说", name.getText().toString());

        int before = likes(1);
        activity.findViewById(R.id.ll_like_game).performClick();
        for (int n = 0; n < 100 && likes(1) == before; n++) StartApp.settle(100);
        int after = likes(1);
        // Compares by absolute difference, so the test passes whether the click liked or unliked
        // the game.
        assertEquals(1, Math.abs(after - before));
        TextView likeText = row(list, 0).findViewById(R.id.tv_game_item_like_num);
        // The header shows the count followed by 人喜欢; for example, 8 likes reads "8人喜欢".
        for (int n = 0; n < 100 && !(after + "人喜欢").contentEquals(likeText.getText()); n++) StartApp.settle(100);
        assertEquals(after + "人喜欢", likeText.getText().toString());

        // 按最新 -> 按最热: the seed's most liked comment comes first
        row(list, 0).findViewById(R.id.ll_exchange_hot).performClick();
        assertEquals("按最热", ((TextView) row(list, 0).findViewById(R.id.tv_exchange_hot)).getText().toString());
        for (int n = 0; n < 100 && !"画面很好，剧情也不错".contentEquals(((TextView) row(list, 1).findViewById(R.id.content)).getText()); n++)
            StartApp.settle(100);
        TextView zans = row(list, 1).findViewById(R.id.tv_game_detail_zan_num);
        // The like count shown before the tap is parsed from the text, to compare with the backend
        // afterwards.
        int shown = Integer.parseInt(zans.getText().toString());
        zans.performClick();
        JsonObject comment = null;
        for (JsonObject c : BackendState.rows("comments")) if (c.get("id").getAsInt() == 2) comment = c;
        // Waits until comment 2's stored zan_times differs from the shown count; the next line
        // requires a change of exactly one.
        for (int n = 0; n < 100 && comment.get("zan_times").getAsInt() == shown; n++) StartApp.settle(100);
        assertEquals(1, Math.abs(comment.get("zan_times").getAsInt() - shown));

        activity.findViewById(R.id.ll_comment_game).performClick();
        // The comment box is a popup, found through the application shadow's latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.et_comment)).setText("第二个详情页的评论");
        popup.findViewById(R.id.send_btn).performClick();
        TextView sent = null;
        for (int n = 0; n < 100 && sent == null; n++) {
            StartApp.settle(100);
            // Scans positions 1 up to but not including min(6, itemCount - 1), skipping the header
            // at 0; with 4 items it checks positions 1 and 2.
            for (int p = 1; p < Math.min(6, list.getAdapter().getItemCount() - 1) && sent == null; p++)
                sent = GameDetailActivityTest.findContaining(row(list, p), "第二个详情页的评论");
        }
        assertNotNull(sent);

        row(list, 0).findViewById(R.id.img_gift_btn).performClick();
        Intent gifts = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameGiftListActivity.class.getName(), gifts.getComponent().getClassName());
        // The game id travels here as an int extra named game_id, unlike the String gameId this
        // screen was opened with.
        assertEquals(1, gifts.getIntExtra("game_id", 0));
    }
}
