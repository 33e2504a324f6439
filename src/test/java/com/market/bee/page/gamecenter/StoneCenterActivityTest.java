/*
 * Two tests of the stone centre zone share open(), which starts the activity with pid 1001,
 * cate_id 10 and a title, then polls until the pager has an adapter. The first test checks that
 * tab 0 is titled 下载 and that its first row opens GameDetailActivity with gameId "1". The second
 * moves to tab 1 and keeps fetching that page's fragment and laying out its list until rows exist.
 * It then clicks the first row and expects PostDetailActivity.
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

/** Stone centre zone (home 精选专区, temp_id 1): the 下载 tab lists the zone's games (index/shiqiGameList), the article tabs its categories; rows open their game or post. */
@RunWith(RobolectricTestRunner.class)
public class StoneCenterActivityTest {

    /** The zone as StoneCenterActivity.start opens the seed's module 1, once its tabs are set. */
    private static StoneCenterActivity open() throws Exception {
        StartApp.host();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoneCenterActivity.class)
                .putExtra("pid", 1001).putExtra("cate_id", 10).putExtra("title", "龙珠专区");
        StoneCenterActivity activity = Robolectric.buildActivity(StoneCenterActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Polls up to 100 rounds of 100 ms and returns even if the adapter never came, leaving the
        // tests to fail on it.
        for (int n = 0; n < 100 && pager.getAdapter() == null; n++) StartApp.settle(100);
        return activity;
    }

    @Test
    public void downloadTabListsZoneGamesAndRowOpensGame() throws Exception {
        StoneCenterActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("下载", String.valueOf(pager.getAdapter().getPageTitle(0)));

        RecyclerView list = pager.findViewById(R.id.recycle_view);
        // Waits for the list found inside the pager to have an adapter and at least one row before
        // clicking.
        for (int n = 0; n < 100 && (list.getAdapter() == null || list.getChildCount() == 0); n++) StartApp.settle(100);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("gameId"));
    }

    @Test
    public void zoneArticleTabListsItsCategoryAndARowOpensTheArticle() throws Exception {
        StoneCenterActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        RecyclerView list = null;
        // Up to 150 rounds, since the second page's view and its data can take several settles to
        // appear.
        for (int n = 0; n < 150 && (list == null || list.getChildCount() == 0); n++) {
            StartApp.settle(100);
            // Asks the adapter for the fragment at position 1 each round and reads its view once
            // one exists.
            androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 1);
            list = page.getView() == null ? null : page.getView().findViewById(R.id.recycle_view);
            if (list != null) {
                // The list is measured and laid out by hand at 320x480 so its row views are
                // created and getChildCount can become nonzero.
                list.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 320, 480);
            }
        }
        // Drops any activity starts recorded earlier, so the next read is the one this click
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        String opened = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
        assertEquals(com.market.bee.page.PostDetailActivity.class.getName(), opened);
        assertEquals("讨论", String.valueOf(pager.getAdapter().getPageTitle(1)));
    }
}
