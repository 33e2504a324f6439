/*
 * Drives the download button for games whose package is installed in Robolectric's package
 * manager, reusing DownloadButtonTest's login setup and helpers. install() registers a package
 * with a launcher activity so it counts as installed and launchable, and started() drains the
 * shadow application's started-activity queue to find a matching launch. The single test checks
 * the open label and click target for game 1 and, with pid set to 0 for a while, for game 2. It
 * then deletes game 1's package and broadcasts the removal to see the button fall back to idle.
 */
package com.market.bee.download;

import static com.market.bee.download.DownloadButtonTest.button;
import static com.market.bee.download.DownloadButtonTest.game;
import static com.market.bee.download.DownloadButtonTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.market.bee.StartApp;
import com.market.bee.page.MainActivity;
import com.market.bee.page.account.GameAccountPageActivity;
import com.market.bee.widget.DownloadProgressButton;
import com.melvetro.downloadlibrary.DownloadClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** An installed game's button shows "open", opens its sub-accounts (pid != 0) or the app, and resets on uninstall. */
@RunWith(RobolectricTestRunner.class)
public class InstalledGameButtonTest {

    @Before
    public void loggedIn() throws Exception {
        // Runs DownloadButtonTest's login setup on a fresh instance, so this test starts from the
        // same logged-in state that class uses.
        new DownloadButtonTest().loggedIn();
    }

    private static void install(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(pi);
        // A bare PackageInfo has no activity to start, so a main activity with an
        // ACTION_MAIN/CATEGORY_LAUNCHER filter is added to make the package launchable.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** The next started activity of that class or package (null if none). */
    private static Intent started(String classOrPackage) {
        Application app = RuntimeEnvironment.getApplication();
        // Each pass takes an intent off the queue, so intents skipped before a match are gone, and
        // a later call sees only launches started after the match.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            ComponentName c = i.getComponent();
            if (c != null && (c.getClassName().equals(classOrPackage) || c.getPackageName().equals(classOrPackage))) return i;
        }
        return null;
    }

    @Test
    public void installedGameOpensItsAccountsOrTheAppAndUninstallResetsTheButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        install("com.example.longzhu");
        DownloadProgressButton b = button(1);
        until(() -> b.getStatus() == DownloadView.STATUS_COMPLETE);
        assertEquals("打开", b.getText().toString());
        b.performClick();
        // started() returns null when no GameAccountPageActivity was launched, and the next line
        // would then throw NullPointerException instead of failing the assert.
        Intent accounts = started(GameAccountPageActivity.class.getName());
        assertEquals("1001", accounts.getStringExtra("arg_pkg_id"));

        JsonObject g = game(2);
        // The pid is set to 0 on the shared game JSON before the button is built, so the click
        // should launch the app itself, which is looked up by package name below.
        g.addProperty("pid", 0);
        DownloadProgressButton noPid;
        try {
            install("com.example.sanguo");
            noPid = button(2);
        } finally {
            // The finally block restores 1002 even if install or button throws, so later code sees
            // game 2's usual pid.
            g.addProperty("pid", 1002);
        }
        until(() -> noPid.getStatus() == DownloadView.STATUS_COMPLETE);
        noPid.performClick();
        assertNotNull(started("com.example.sanguo"));

        // The game's task (here one left paused) goes with the package; the delete notice resets the button.
        DownloadClient.getInstance().updateTask(1, game(1).get("android_download_url").getAsString(),
                Collections.singletonMap("arg_package_name", "com.example.longzhu"));
        // The settle gives the task update time to land, and the assert checks that a paused task
        // leaves the status at complete while the package is still installed.
        StartApp.settle(1500);
        assertEquals(DownloadView.STATUS_COMPLETE, b.getStatus());
        shadowOf(app.getPackageManager()).deletePackage("com.example.longzhu");
        // The removal broadcast is sent by hand, with a package: data URI naming the deleted
        // package.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.longzhu")));
        until(() -> b.getStatus() == DownloadView.STATUS_IDLE);
        assertEquals(DownloadView.STATUS_IDLE, b.getStatus());
    }
}
