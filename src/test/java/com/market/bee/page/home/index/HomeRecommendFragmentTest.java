/*
 * Checks MainActivity's recommend page against the BackendState fixture. Nested row lists must
 * open their screens, pull-to-refresh must reload banners and games, and a drag at the list end
 * must load more selected games. Rows are found by adapter view type (5 for a game, 6 for the
 * mall, 3 for news) and read through view holders, which exist only once the list is laid out at a
 * fixed tall size. Rows a test adds to BackendState are removed in a finally block, so later tests
 * see the original data.
 */
package com.market.bee.page.home.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.backend.BackendState;
import com.market.bee.page.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Recommend page: pull-to-refresh, load-more of index/selected, and the zone, game-centre, mall and news entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendFragmentTest {
    /**
     * Waits up to 150 rounds of 100 ms until the banner has items, which is taken as the sign that
     * the page loaded. It then lays the list out at 320x6000 so rows far below the first screen
     * are bound and have view holders.
     */
    private static RecyclerView loadedRecommendList(MainActivity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.recycle_view);
        for (int n = 0; n < 150 && ((ConvenientBanner<?>) main.findViewById(R.id.convenientBanner)).getCount() == 0; n++) StartApp.settle(100);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 6000);
        return list;
    }

    @Test
    public void recommendZoneHotGamesMoreAndMallOpenTheirScreens() throws Exception {
        StartApp.host();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = loadedRecommendList(main);
        shadowOf(main).clearNextStartedActivities();
        // Rows 1 and 2 each hold a nested list that reuses the id recycle_view. The first child of
        // row 1 must open StoneCenterActivity, and the last child of row 2 must open
        // GameCenterActivity.
        RecyclerView zones = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycle_view);
        zones.getChildAt(0).performClick();
        assertEquals(com.market.bee.page.gamecenter.StoneCenterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        RecyclerView hot = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recycle_view);
        hot.getChildAt(hot.getChildCount() - 1).performClick();
        assertEquals(com.market.bee.page.gamecenter.GameCenterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        int mall = 0;
        while (list.getAdapter().getItemViewType(mall) != 6) mall++; // the mall row (shop_cover)
        list.findViewHolderForAdapterPosition(mall).itemView.performClick();
        assertEquals(com.market.bee.page.mall.MallActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 最新资讯's 更多 switches the main page to its circle tab.
        int news = 0;
        while (list.getAdapter().getItemViewType(news) != 3) news++;
        list.findViewHolderForAdapterPosition(news).itemView.findViewById(R.id.more_layout).performClick();
        // The result is a visible fragment tagged main_circle rather than a started activity, so
        // the tap switches tabs inside MainActivity.
        StartApp.settle(300);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_circle").isVisible());
    }

    /**
     * Counts every adapter position whose view type is 5, which stands for the number of game rows
     * the list shows.
     */
    private static int gameRows(RecyclerView list) {
        int rows = 0;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) if (list.getAdapter().getItemViewType(p) == 5) rows++;
        return rows;
    }

    @Test
    public void pullRefreshReloadsAndTheListEndLoadsTheNextSelectedPage() throws Exception {
        StartApp.host();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = loadedRecommendList(main);
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner);
        // Records the banner count before a copy of the first banner is added, so a refresh that
        // picks up the new row shows banners + 1.
        int banners = banner.getCount(), selected = 0;
        List<JsonObject> games = new ArrayList<>();
        JsonObject extraBanner = BackendState.add("banners", BackendState.rows("banners").get(0).deepCopy());
        try {
            for (int n = 0; n < 10; n++) {
                JsonObject game = BackendState.rows("games").get(0).deepCopy();
                game.addProperty("name", "精选游戏" + n);
                games.add(BackendState.add("games", game));
            }
            // Counted after the ten copies are added; each copy keeps the first game's is_selected
            // value, so selected includes them only if that game is selected.
            for (JsonObject g : BackendState.rows("games")) if (g.get("is_selected").getAsInt() == 1) selected++;
            SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
            refresh.autoRefresh();
            // Waits until the banner count has changed and exactly ten game rows show, which is
            // what the refreshed first load must produce.
            for (int n = 0; n < 150 && (banner.getCount() == banners || gameRows(list) != 10); n++) StartApp.settle(100);
            assertEquals(banners + 1, banner.getCount());
            assertEquals(10, gameRows(list));

            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            StartApp.settle(300);
            // Fakes a drag at the list end: down at y 400, then up at y 0 ten milliseconds later.
            // The wait then runs until the game-row count leaves 10, and the total must match
            // every selected game in BackendState.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 0, 0));
            for (int n = 0; n < 150 && gameRows(list) == 10; n++) StartApp.settle(100);
            assertEquals(selected, gameRows(list));
        } finally {
            // Runs even when an assertion fails, so the extra banner and the ten games never reach
            // other tests.
            BackendState.remove("banners", extraBanner);
            for (JsonObject g : games) BackendState.remove("games", g);
        }
    }
}
