/*
 * Robolectric tests of two MainActivity screens: the home tab's activities list (HomeRankFragment)
 * and the circle tab with its category tabs and article praise. Lists are given an explicit 320 by
 * 480 size and laid out so row views exist to click, and started activities are read from the
 * activity shadow. Tests that add backend rows or change the session undo that in finally blocks,
 * so later tests start from the seed data and a logged-out user. Praise is checked both on the
 * counter text and against the summed zan of every article row.
 */
package com.market.bee.page.home;

import static com.market.bee.page.PostDetailActivityTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.google.gson.JsonObject;
import com.market.bee.page.CommonWebActivity;
import com.market.bee.page.MainActivity;
import com.market.bee.page.account.AccountActivity;
import com.market.bee.page.home.index.HomeRankFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's activities page and the circle tab (praise, retry), as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class CircleAndActivitiesTest {
    @Test
    public void activitiesPageListsIndexActivityAndARowFollowsItsNav() throws Exception {
        StartApp.host();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle(2000);
        // The home tab fragment is tagged main_home; the activities list belongs to its child
        // HomeRankFragment.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_home");
        HomeRankFragment activities = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof HomeRankFragment) activities = (HomeRankFragment) f;
        RecyclerView list = activities.getView().findViewById(R.id.recycle_view);
        // The seed data holds a single activity.
        assertEquals(1, list.getAdapter().getItemCount());

        // Without a measured size the list creates no row views, so it is measured and laid out at
        // 320 by 480 before clicking.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        shadowOf(Looper.getMainLooper()).idle();
        // Clears starts from building the activity, so the next started activity is the one the
        // row click opens.
        shadowOf(main).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        assertEquals(CommonWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activitiesPageRefreshesAndTheEndLoadsTheNextPage() throws Exception {
        StartApp.host();
        // Collects rows added in this test so the finally block removes them even when an
        // assertion fails.
        List<JsonObject> added = new ArrayList<>();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_home");
            HomeRankFragment activities = null;
            for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof HomeRankFragment) activities = (HomeRankFragment) f;
            RecyclerView list = activities.getView().findViewById(R.id.recycle_view);
            SmartRefreshLayout refresh = activities.getView().findViewById(R.id.refreshLayout);
            // Waits for the seed activity to load before adding rows, so the first page is the
            // one-row list.
            for (int n = 0; n < 150 && list.getAdapter().getItemCount() != 1; n++) StartApp.settle(100);
            // Ten copies of the first seed row make 11 activities; the refresh then shows only 10,
            // so one remains for the next page.
            for (int n = 0; n < 10; n++) added.add(BackendState.add("activities", BackendState.rows("activities").get(0).deepCopy()));
            refresh.autoRefresh();
            for (int n = 0; n < 150 && list.getAdapter().getItemCount() != 10; n++) StartApp.settle(100);
            assertEquals(10, list.getAdapter().getItemCount());
            pullUp(refresh);
            StartApp.settle(1000);
            assertEquals(10, list.getAdapter().getItemCount()); // the list is still at its top: no next page
            list.scrollToPosition(9);
            StartApp.settle(300);
            // With the last row in view, the pull-up loads the next page and the 11th activity is
            // appended.
            pullUp(refresh);
            for (int n = 0; n < 150 && list.getAdapter().getItemCount() == 10; n++) StartApp.settle(100);
            assertEquals(11, list.getAdapter().getItemCount());
        } finally {
            for (JsonObject a : added) BackendState.remove("activities", a);
        }
    }

    @Test
    public void circleTabShowsTheCategoriesAndPraiseAsksALoggedOutUserToLogIn() throws Exception {
        StartApp.host();
        // Logged out, so the praise tap must send the user to log in.
        UserSession.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tb_main_tab_circle).performClick();
        StartApp.settle(3000);
        TabLayout tabs = main.findViewById(R.id.tb_home_circle);
        // The circle tab has four category tabs from the seed data.
        assertEquals(4, tabs.getTabCount());

        RecyclerView list = main.findViewById(R.id.rcy_common_pure_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        shadowOf(main).clearNextStartedActivities();
        // findViewById returns the praise view of the first row that has one.
        list.findViewById(R.id.ctv_praise_itext_article).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Measures and lays out the list on each call, since rows may be rebuilt after a praise reply;
     * returns null while the circle list is not inflated.
     */
    private static TextView firstPraise(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rcy_common_pure_list);
        if (list == null) return null;
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        return list.findViewById(R.id.ctv_praise_itext_article);
    }

    /**
     * Summing zan over all articles means the test need not know which article the first row
     * shows.
     */
    private static int totalZan() throws Exception {
        int sum = 0;
        for (JsonObject a : BackendState.rows("articles")) sum += a.get("zan").getAsInt();
        return sum;
    }

    /**
     * Polls up to 150 rounds; a null count accepts any praise view, otherwise the text must equal
     * count exactly.
     */
    private static TextView praiseShowing(MainActivity main, String count) throws Exception {
        for (int n = 0; n < 150; n++) {
            TextView praise = firstPraise(main);
            if (praise != null && (count == null || count.contentEquals(praise.getText()))) return praise;
            StartApp.settle(100);
        }
        return null;
    }

    @Test
    public void circlePraiseTogglesThroughZanArticleForALoggedInUser() throws Exception {
        StartApp.host();
        HomeTabsJobsTest.login();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.tb_main_tab_circle).performClick();
            TextView praise = praiseShowing(main, null);
            // The step follows the current state: an already-selected praise goes down by one,
            // otherwise up by one; the backend total is taken as the baseline.
            int before = Integer.parseInt(praise.getText().toString()), step = praise.isSelected() ? -1 : 1, zans = totalZan();

            praise.performClick();
            praise = praiseShowing(main, String.valueOf(before + step));
            assertNotNull(praise);
            assertEquals(step > 0, praise.isSelected());
            assertEquals(zans + step, totalZan());

            // The second tap reverses the first, so both the count and the backend total return to
            // their starting values.
            praise.performClick();
            assertNotNull(praiseShowing(main, String.valueOf(before)));
            assertEquals(zans, totalZan());
        } finally {
            // Logs out even on failure, so later tests do not start with this session.
            UserSession.logout();
        }
    }

    @Test
    public void whenTheCategoriesCannotBeReadTheEmptyViewRetriesOnTap() throws Exception {
        StartApp.host();
        JsonObject unreadable = new JsonObject();
        unreadable.add("name", new JsonObject()); // a name the app's CateInfoBean cannot take
        unreadable.addProperty("type", 2);
        unreadable.addProperty("pid", 0);
        // Added before MainActivity is built, so the circle tab's first category load fails on
        // this row.
        BackendState.add("cates", unreadable);
        MainActivity main;
        View empty;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.tb_main_tab_circle).performClick();
            empty = null;
            for (int n = 0; n < 150 && (empty == null || empty.getVisibility() != View.VISIBLE); n++) {
                StartApp.settle(100);
                // The circle fragment or its view may not exist yet, so both are checked before
                // looking up the empty view.
                Fragment circle = main.getSupportFragmentManager().findFragmentByTag("main_circle");
                empty = circle == null || circle.getView() == null ? null : circle.getView().findViewById(R.id.empty_view);
            }
            assertEquals(View.VISIBLE, empty.getVisibility());
        } finally {
            // The unreadable row is removed before the tap, so the retry reads only valid
            // categories; finally also removes it if the wait fails.
            BackendState.remove("cates", unreadable);
        }
        // Tapping the empty view retries the category load.
        empty.performClick();
        for (int n = 0; n < 150 && empty.getVisibility() == View.VISIBLE; n++) StartApp.settle(100);
        assertEquals(View.GONE, empty.getVisibility());
        // After the retry the four seed category tabs are built.
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tb_home_circle)).getTabCount());
    }
}
