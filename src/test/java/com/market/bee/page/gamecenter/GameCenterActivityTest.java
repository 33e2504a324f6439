/*
 * Opens the game centre and polls in 100 ms steps, up to 100 rounds, until the pager has an
 * adapter. It checks for three tabs and the first tab's title. It then waits for the list found
 * inside the pager to bind rows, clicks the first row and expects GameDetailActivity to start with
 * the string extra gameId "1".
 */
package com.market.bee.page.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.page.gamedetail.GameDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Game centre: one tab per game tab of index/gameCenter, each listing its games; a row opens the game. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterActivityTest {

    @Test
    public void tabsListGamesAndRowOpensGame() throws Exception {
        StartApp.host();
        GameCenterActivity activity = Robolectric.buildActivity(GameCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameCenterActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The loop ends as soon as the adapter is set, or after 100 rounds of 100 ms, about 10
        // seconds.
        for (int n = 0; n < 100 && pager.getAdapter() == null; n++) StartApp.settle(100);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("角色扮演", String.valueOf(pager.getAdapter().getPageTitle(0)));

        RecyclerView list = pager.findViewById(R.id.recycle_view);
        // Waits both for the list's adapter and for at least one child row, since clicking needs a
        // laid-out row.
        for (int n = 0; n < 100 && (list.getAdapter() == null || list.getChildCount() == 0); n++) StartApp.settle(100);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        // The game id travels as a String extra, so it is compared as "1".
        assertEquals("1", next.getStringExtra("gameId"));
    }
}
