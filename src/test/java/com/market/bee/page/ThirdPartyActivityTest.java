/*
 * Two checks that build an activity with Robolectric and read the intents it starts. With the
 * ActivityStack emptied, ThirdPartyActivity starts StartActivity and finishes.
 * AndroidOInstallActivity first opens the unknown-sources settings screen. After the package
 * manager reports installs as allowed and the settings result comes back, it starts a view intent
 * with a content URI and finishes.
 */
package com.market.bee.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

import com.market.bee.StartApp;
import com.market.bee.app.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** ThirdPartyActivity alone restarts the splash; AndroidOInstallActivity asks for the install permission, then installs. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyActivityTest {
    @Test
    public void aloneItRestartsTheSplash() throws Exception {
        // The stack is process-wide: drop what earlier tests left in it.
        java.lang.reflect.Field f = ActivityStack.class.getDeclaredField("activities");
        // The private "activities" field is reached by reflection and cleared in place.
        f.setAccessible(true);
        ((java.util.Collection<?>) f.get(ActivityStack.getInstance())).clear();
        ThirdPartyActivity third = Robolectric.buildActivity(ThirdPartyActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertTrue(third.isFinishing());
    }

    @Test
    public void installAsksForThePermissionFirst() throws Exception {
        StartApp.host();
        Application app = RuntimeEnvironment.getApplication();
        // Only the path goes into buildArguments; the test never creates the file.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game.apk");
        Intent intent = new Intent().putExtras(AndroidOInstallActivity.buildArguments(apk.getPath()));
        AndroidOInstallActivity install = Robolectric.buildActivity(AndroidOInstallActivity.class, intent).setup().get();
        // The settings screen is started for a result, which receiveResult replays below.
        Intent settings = shadowOf(install).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        // Once installs are allowed, the file goes to the installer through the app's FileProvider.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Replays the settings result with RESULT_OK, so the activity checks the permission again
        // and starts the installer.
        shadowOf(install).receiveResult(settings, Activity.RESULT_OK, null);
        Intent installer = shadowOf(install).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("content", installer.getData().getScheme());
        assertTrue(install.isFinishing());
    }
}
