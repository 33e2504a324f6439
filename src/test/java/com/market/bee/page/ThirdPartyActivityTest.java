package com.market.bee.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.market.bee.app.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ThirdPartyActivity alone restarts the splash; AndroidOInstallActivity asks for the install permission. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyActivityTest {
    @Test
    public void aloneItRestartsTheSplash() throws Exception {
        // The stack is process-wide: drop what earlier tests left in it.
        java.lang.reflect.Field f = ActivityStack.class.getDeclaredField("activities");
        f.setAccessible(true);
        ((java.util.Collection<?>) f.get(ActivityStack.getInstance())).clear();
        ThirdPartyActivity third = Robolectric.buildActivity(ThirdPartyActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertTrue(third.isFinishing());
    }

    @Test
    public void installAsksForThePermissionFirst() {
        Intent intent = new Intent().putExtras(AndroidOInstallActivity.buildArguments("/sdcard/Download/game.apk"));
        AndroidOInstallActivity install = Robolectric.buildActivity(AndroidOInstallActivity.class, intent).setup().get();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(install).getNextStartedActivityForResult().intent.getAction());
    }
}
