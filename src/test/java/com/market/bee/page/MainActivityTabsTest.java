/*
 * Switches MainActivity's bottom tabs from home to mine and back, then checks the support fragment
 * manager. The chosen page must be shown and the other hidden, returning to home must reuse the
 * same fragment instance, and the container must end up holding exactly two pages.
 */
package com.market.bee.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.melvetro.downloadlibrary.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bottom tabs: the chosen page shows, the other is hidden, and going back reuses the page already added. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    @Test
    public void switchingTabsShowsOnePageAndReusesIt() throws Exception {
        StartApp.backendUrl();
        Application app = RuntimeEnvironment.getApplication();
        // Binding to DownloadService is answered with the binder of a Robolectric-built service,
        // so MainActivity's bind request gets a connection during the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag("main_home");

        main.findViewById(R.id.tb_main_tab_mine).performClick();
        StartApp.settle(300);
        Fragment mine = fm.findFragmentByTag("main_mine");
        assertTrue(home.isHidden());
        assertFalse(mine.isHidden());

        main.findViewById(R.id.tb_main_tab_home).performClick();
        StartApp.settle(300);
        assertSame(home, fm.findFragmentByTag("main_home"));
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());
        int pages = 0;
        // Only fragments placed in the main container are counted, so two means going back to home
        // added no second home page.
        for (Fragment f : fm.getFragments()) if (f.getId() == R.id.fl_main_fragment_container) pages++;
        assertEquals(2, pages);
    }
}
