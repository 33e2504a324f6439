package com.market.bee;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.provider.Settings;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.market.bee.backend.BackendServer;
import com.market.bee.page.StartActivity;
import com.melvetro.downloadlibrary.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README "Start"): the manifest's Application, then the launcher StartActivity, against the
 * backend replacement started here; the splash runs its course, then it prints the screen showing and its texts.
 * Not a test (surefire's default pattern skips it): {@code mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static BackendServer backend;

    /** One backend per JVM; the app's loaders keep the URL they were made with. */
    public static synchronized String backendUrl() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("bee.api.url", backend.apiUrl());
        }
        return backend.apiUrl();
    }

    /**
     * The device as a user has it here: the backend running, the runtime permissions granted, an ANDROID_ID, and the
     * download service bound when the app binds it (Robolectric creates no service by itself).
     */
    public static void host() throws Exception {
        System.out.println("backend: " + backendUrl());
        // ButterKnife's click debounce is static: a test ending mid-debounce would swallow the next test's clicks.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // So is FileProvider's root cache, which would keep an earlier test's folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
    }

    /** Runs the main looper in real time until the activity started something (or up to 15 s); returns that intent. */
    public static Intent runUntilStarted(Activity activity) throws InterruptedException {
        for (int n = 0; n < 150; n++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return null;
    }

    /** Lets the screen's requests come back for a while (real time, main looper kept running). */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void start() throws Exception {
        host();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        System.out.println("showing: " + splash.getClass().getSimpleName());
        Intent next = runUntilStarted(splash);
        if (next == null) {
            System.out.println("the splash opened nothing");
            return;
        }
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        settle(3000);
        List<String> out = new ArrayList<>();
        texts(main.getWindow().getDecorView(), out);
        System.out.println("showing: " + main.getClass().getSimpleName() + " " + out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> d = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), d);
            System.out.println("dialog: " + d);
        }
    }
}
