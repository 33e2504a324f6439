package com.market.bee.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.market.bee.StartApp;
import com.market.bee.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With the permissions granted and the backend answering, the splash stores the device id and opens MainActivity once. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Test
    public void splashOpensMainOnce() throws Exception {
        StartApp.host();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = StartApp.runUntilStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(TextUtils.isEmpty(AppContext.getInstance().getDeviceId()));
        StartApp.settle(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
