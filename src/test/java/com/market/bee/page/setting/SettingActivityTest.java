/*
 * Robolectric tests that drive SettingActivity against the local backend. Each test starts through
 * open(), which hosts the app, drops any earlier session and logs in a fixed account before
 * building the screen. The cache test puts a 4096-byte file into the download client's folder,
 * checks the row's formatted size, taps the row and expects the size of 0. The logout test
 * confirms the two-button dialog, then checks the session, the next started screen and that the
 * screen is finishing. The last test serves a slow file over a local HTTP server, waits for task
 * 77 to reach status 2, cleans, and waits for status 0 and an empty folder.
 */
package com.market.bee.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.page.account.AccountActivity;
import com.market.bee.page.account.AccountActivityTest;
import com.market.bee.util2.FileUtils;
import com.melvetro.downloadlibrary.DownloadClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.market.bee.download.GameDownloadTest;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.Executors;

/** Settings — the cache row sizes the download folder and clears it (cancelling running downloads); logout clears the session and opens login. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Logging out before logging in keeps a session left by an earlier test from carrying over.
     * The settle after setup gives posted work time to run before callers read the views.
     */
    private SettingActivity open() throws Exception {
        StartApp.host();
        UserSession.logout();
        AccountActivityTest.login("13800000001", "123456");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StartApp.settle(1000);
        return a;
    }

    @Test
    public void cacheRowShowsTheDownloadFolderSizeAndCleaningEmptiesIt() throws Exception {
        // The file is written before the screen opens, so the size shown on opening already
        // includes it. The expected texts come from the same formatter the row uses:
        // formatSize(4096) before cleaning and formatSize(0) after.
        File dir = new File(DownloadClient.getInstance().getDownloadPath());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.apk"))) {
            out.write(new byte[4096]);
        }
        SettingActivity a = open();
        TextView size = a.findViewById(R.id.ctv_clean_buffer_setting);
        assertEquals(FileUtils.formatSize(4096), size.getText().toString());
        AccountActivityTest.click(a, R.id.ly_clean_buffer_setting);
        assertEquals(FileUtils.formatSize(0), size.getText().toString());
    }

    @Test
    public void logoutAfterConfirmClearsTheSessionAndOpensLogin() throws Exception {
        SettingActivity a = open();
        assertEquals(a.getString(R.string.label_auth_negative),
                ((TextView) a.findViewById(R.id.ctv_auth_setting)).getText().toString());
        AccountActivityTest.click(a, R.id.tv_logout_setting);
        // Logout only goes ahead through the confirm button of the latest dialog. The settle lets
        // that work finish before the session and the started intent are checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_simple_dialog_two_btn).performClick();
        StartApp.settle(300);
        assertFalse(UserSession.isLoggedIn());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * Asks the download client for the task's status, which is delivered through a callback. The
     * callback writes into a one-element array, because a lambda can only capture effectively
     * final locals. The -1 start value means no reply yet. The method settles up to 50 times at
     * 100 ms, so it returns -1 if no reply came within about 5 seconds.
     */
    private static int status(long taskId) throws Exception {
        final int[] status = {-1};
        DownloadClient.getInstance().queryTask(taskId, info -> status[0] = info.status);
        for (int n = 0; n < 50 && status[0] < 0; n++) StartApp.settle(100);
        return status[0];
    }

    @Test
    public void cleaningCancelsTheRunningDownload() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() when the URL is built. The handler announces 256 KiB and sends 64
        // chunks of 4096 bytes with 100 ms pauses, so a full transfer takes about 6.4 seconds,
        // long enough for the clean to happen mid-transfer. A write that fails after the client
        // goes away ends the handler quietly.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/slow.apk", ex -> {
            ex.sendResponseHeaders(200, 256 * 1024);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = 0; i < 64; i++) {
                    out.write(new byte[4096]);
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (Exception stopped) {
                // the client went away
            }
        });
        slow.start();
        try {
            new GameDownloadTest().freshClient();
            SettingActivity a = open();
            File dir = new File(DownloadClient.getInstance().getDownloadPath());
            // Registers StatFs block counts for the download folder, so free-space queries on that
            // path get these numbers under Robolectric.
            ShadowStatFs.registerStats(dir, 1000, 1000, 1000);
            DownloadClient.getInstance().addTask(77, "http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.apk",
                    Collections.singletonMap("arg_package_name", "com.example.slow"));
            // Waits up to about 15 seconds until task 77 reports status 2 and at least one file
            // exists in the folder, so the clean has a partial file to remove. dir.list() returns
            // null when the folder does not exist, which is why both checks are needed.
            for (int n = 0; n < 150 && (status(77) != 2 || dir.list() == null || dir.list().length == 0); n++) StartApp.settle(100);
            assertEquals(2, status(77));

            AccountActivityTest.click(a, R.id.ly_clean_buffer_setting);
            // After the tap, all three effects are required: status 0, a folder that is empty or
            // gone, and the row showing the zero size.
            for (int n = 0; n < 150 && status(77) != 0; n++) StartApp.settle(100);
            assertEquals(0, status(77));
            assertTrue(dir.list() == null || dir.list().length == 0);
            assertEquals(FileUtils.formatSize(0), ((TextView) a.findViewById(R.id.ctv_clean_buffer_setting)).getText().toString());
        } finally {
            // stop(0) closes the server at once, without waiting for the handler's remaining
            // chunks.
            slow.stop(0);
        }
    }
}
