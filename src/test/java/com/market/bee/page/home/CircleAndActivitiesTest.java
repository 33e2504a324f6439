package com.market.bee.page.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.page.CommonWebActivity;
import com.market.bee.page.MainActivity;
import com.market.bee.page.account.AccountActivity;
import com.market.bee.page.home.index.HomeRankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's activities page and the circle tab, as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class CircleAndActivitiesTest {
    @Test
    public void activitiesPageListsIndexActivityAndARowFollowsItsNav() throws Exception {
        StartApp.host();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle(2000);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_home");
        HomeRankFragment activities = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof HomeRankFragment) activities = (HomeRankFragment) f;
        RecyclerView list = activities.getView().findViewById(R.id.recycle_view);
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        assertEquals(CommonWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void circleTabShowsTheCategoriesAndPraiseAsksALoggedOutUserToLogIn() throws Exception {
        StartApp.host();
        UserSession.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tb_main_tab_circle).performClick();
        StartApp.settle(3000);
        TabLayout tabs = main.findViewById(R.id.tb_home_circle);
        assertEquals(3, tabs.getTabCount());

        RecyclerView list = main.findViewById(R.id.rcy_common_pure_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        shadowOf(main).clearNextStartedActivities();
        list.findViewById(R.id.ctv_praise_itext_article).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
