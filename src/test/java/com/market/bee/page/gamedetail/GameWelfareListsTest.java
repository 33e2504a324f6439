/*
 * Robolectric tests that page welfare lists to their end: a game's coupons and gifts on the 福利 tab
 * of GameDetailActivity, and the gift list of GameGiftListActivity. Each test first adds extra
 * coupon or gift rows to BackendState so a second page exists, opens the screen logged in, waits
 * for a seed row and then drags the list with the GameDetailCommentsTest helpers. Every added row
 * is recorded in the added list, and dropRows removes them after each test so later tests see only
 * the seed data.
 */
package com.market.bee.page.gamedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.message.MyMessagesActivityTest;
import com.market.bee.page.mine.GameGiftListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Welfare lists paging on to their end: a game's coupons and gifts on its 福利 tab, and its full gift list (GameGiftListActivity). */
@RunWith(RobolectricTestRunner.class)
public class GameWelfareListsTest {
    /**
     * Filled by the tests as rows are added; dropRows relies on it to restore the backend even
     * when an assertion fails.
     */
    private final List<JsonObject> added = new ArrayList<>();

    @After
    public void dropRows() throws Exception {
        // Added gifts carry a codes array while added coupons do not, which is how each row's
        // table is chosen.
        for (JsonObject row : added) BackendState.remove(row.has("codes") ? "gifts" : "coupons", row);
    }

    private static TextView await(View root, String text) throws Exception {
        // Polls up to 150 rounds; after the assertion, the final lookup returns the TextView that
        // was found.
        for (int n = 0; n < 150 && MyMessagesActivityTest.find(root, text) == null; n++) StartApp.settle(100);
        assertNotNull(text, MyMessagesActivityTest.find(root, text));
        return MyMessagesActivityTest.find(root, text);
    }

    @Test
    public void couponsPageOn() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        for (int i = 1; i <= 10; i++) {   // with the seed's 2: 12, the last two on page 2
            JsonObject c = new JsonObject();
            c.addProperty("game_id", 1);
            c.addProperty("price", "1");
            c.addProperty("full_price", "50");
            c.addProperty("amount", 9);
            c.addProperty("info", "翻页券" + i);
            c.addProperty("time_limit", 3);
            c.addProperty("end_time", "2026-12-31");
            // BackendState.add returns the row as stored, and that object is what remove is later
            // given.
            added.add(BackendState.add("coupons", c));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "1").putExtra("gift", true);
        org.robolectric.android.controller.ActivityController<GameDetailActivity> page = Robolectric.buildActivity(GameDetailActivity.class, intent).setup();
        GameDetailActivity activity = page.get();
        View root = activity.getWindow().getDecorView();
        // Waits for the coupon tab button to exist before clicking it, since the 福利 tab is built
        // after the game info arrives.
        for (int n = 0; n < 100 && activity.findViewById(R.id.fl_coupon_tab_welfare) == null; n++) StartApp.settle(100);
        activity.findViewById(R.id.fl_coupon_tab_welfare).performClick();
        View row = await(root, "满100元可用");   // the seed's first coupon
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        // Exactly one position shows 翻页券10, so the repeated page-on requests did not append page 2
        // more than once.
        assertEquals("rows showing 翻页券10", 1, GameDetailCommentsTest.rowsAfterRepeatedPageOn(list, "翻页券10"));
        endShows(list);
        page.pause().stop().destroy();
    }

    /** Drags on past the last page until the footer's 没有更多了 shows below the list. */
    private static void endShows(RecyclerView list) throws Exception {
        TextView end = null;
        // The footer may already exist off screen, so the loop continues until it is actually
        // shown, at most 50 drags.
        for (int n = 0; n < 50 && (end == null || !end.isShown()); n++) {
            GameDetailCommentsTest.drag(list);
            StartApp.settle(150);
            end = MyMessagesActivityTest.find(list, "没有更多了");
        }
        assertNotNull(end);
        assertTrue(end.isShown());
    }

    @Test
    public void giftTabPagesOnAndShowsTheEnd() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        for (int i = 1; i <= 10; i++) {   // with the seed's 2: 12, the last two on page 2
            JsonObject g = new JsonObject();
            g.addProperty("game_id", 1);
            g.addProperty("name", "翻页礼包" + i);
            g.addProperty("content", "金币x" + i);
            g.add("codes", new JsonArray());
            added.add(BackendState.add("gifts", g));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "1").putExtra("gift", true);
        org.robolectric.android.controller.ActivityController<GameDetailActivity> page = Robolectric.buildActivity(GameDetailActivity.class, intent).setup();
        // Opening with gift=true lands on 福利, whose gift list shows the seed gift 龙珠礼包.
        View row = await(page.get().getWindow().getDecorView(), "龙珠礼包");   // the 福利 tab opens on its gifts
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        // 翻页礼包10 is among the last rows, so seeing it proves page 2 was loaded.
        GameDetailCommentsTest.dragUntil(list, "翻页礼包10");
        endShows(list);
        page.pause().stop().destroy();
    }

    @Test
    public void giftListShowsItsFirstPageAndPagesOn() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        for (int i = 1; i <= 11; i++) {   // with the seed's 主公礼包: 12, the last two on page 2
            JsonObject g = new JsonObject();
            g.addProperty("game_id", 2);
            g.addProperty("name", "翻页礼包" + i);
            g.addProperty("content", "金币x" + i);
            g.add("codes", new JsonArray());
            added.add(BackendState.add("gifts", g));
        }
        // as GameGiftListActivity.start puts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameGiftListActivity.class).putExtra("game_id", 2);
        // This activity is not kept for destruction; its list is found through R.id.recycle_view.
        GameGiftListActivity activity = Robolectric.buildActivity(GameGiftListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(root, "主公礼包");
        // 翻页礼包11 only exists on page 2, so it appears only after paging on.
        GameDetailCommentsTest.dragUntil(activity.findViewById(R.id.recycle_view), "翻页礼包11");
    }
}
