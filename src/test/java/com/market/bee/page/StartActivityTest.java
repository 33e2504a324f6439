/*
 * Checks the splash activity in three cases. With permissions available, it must start
 * MainActivity only once, finish, have a device id, and add one backend "stats" row each for
 * activation and app_download. Pressing back during the splash and tearing the activity down must
 * start nothing, even after the delay has passed. Refused permissions must bring up a dialog that
 * cannot be cancelled: its positive button requests the permissions again, and its negative button
 * calls System.exit, which is intercepted. stats counts rows of one kind, so the checks compare
 * before and after counts.
 */
package com.market.bee.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.market.bee.StartApp;
import com.market.bee.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Splash: with the permissions granted it opens MainActivity once; refused, its dialog asks again or leaves. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Test
    public void splashOpensMainOnceAndReportsTheInstall() throws Exception {
        StartApp.host();
        // Counts are taken first, so the assertions hold whatever rows already exist in the
        // backend.
        int activations = stats("activation"), downloads = stats("app_download");
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = StartApp.runUntilStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(TextUtils.isEmpty(AppContext.getInstance().getDeviceId()));
        // Settling another second and finding no further start shows MainActivity is opened only
        // once.
        StartApp.settle(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(activations + 1, stats("activation"));
        assertEquals(downloads + 1, stats("app_download"));
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() throws Exception {
        StartApp.host();
        org.robolectric.android.controller.ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // Back is pressed 500 ms in, then the activity is paused, stopped and destroyed. Idling
        // the main looper 6 seconds runs any delayed start still posted, so a null next activity
        // shows none was left.
        StartApp.settle(500);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    private static int stats(String kind) throws Exception {
        int n = 0;
        for (com.google.gson.JsonObject row : com.market.bee.backend.BackendState.rows("stats")) if (kind.equals(row.get("kind").getAsString())) n++;
        return n;
    }

    private static AlertDialog refuse(StartActivity splash) throws InterruptedException {
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Answers the last permission request directly: one PERMISSION_DENIED entry for each
        // requested permission, with the same request code.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        StartApp.settle(100);
        // Returns the dialog the refusal raised, as the latest AlertDialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void refusedPermissionsAskAgainOrLeave() throws Exception {
        StartApp.host();
        // These three permissions are denied up front, so the splash has to request them at setup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        AlertDialog dialog = refuse(splash);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(100);
        // Compares references: a new request object means the positive button asked again.
        assertTrue(first != shadowOf(splash).getLastRequestedPermission());

        AlertDialog again = refuse(splash);
        // Clears earlier starts so that after the exit the test can prove nothing was launched.
        shadowOf(splash).clearNextStartedActivities();
        boolean[] exited = {false};
        // Allows every permission check except exit. That call sets the flag and throws, so
        // System.exit never ends the JVM.
        SecurityManager exits = new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exits); // surefire's argLine allows it on every JDK
        try {
            again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
            // System.exit(0), stopped here so the test JVM lives on
        } finally {
            // Restoring in finally keeps the security manager from leaking into later tests.
            System.setSecurityManager(null);
        }
        assertTrue(exited[0]);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
