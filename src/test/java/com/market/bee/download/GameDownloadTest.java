/*
 * Drives real downloads from GameDetailActivity's button through DownloadClient and the bound
 * DownloadService. Game rows and counters come from StartApp's backend, and the last test adds a
 * throttled local HttpServer that honours Range requests. Each test first logs in, enables mobile
 * downloads and registers free space for the download folder, then clicks and polls the button's
 * status with StartApp.settle until the expected state appears. freshClient runs before each test,
 * and DownloadButtonTest reuses it, because DownloadClient is a singleton whose binding state
 * would otherwise carry over the previous test's service.
 */
package com.market.bee.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.AppContext;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.page.AndroidOInstallActivity;
import com.market.bee.page.MainActivity;
import com.market.bee.page.account.AccountActivityTest;
import com.market.bee.page.gamedetail.GameDetailActivity;
import com.market.bee.widget.DownloadProgressButton;
import com.melvetro.downloadlibrary.DownloadClient;
import com.melvetro.downloadlibrary.DownloadInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;


/** A game's download from its detail-page button, through the app's guard, handler and download service. */
@RunWith(RobolectricTestRunner.class)
public class GameDownloadTest {

    /** Each test is a fresh process: the client singleton binds anew to the service that test's app starts. */
    @Before
    public void freshClient() throws Exception {
        // The three fields are cleared so that the next use binds again: messenger and pending
        // queue become null, and the binding flag becomes false.
        for (String name : new String[]{"serviceMessenger", "pendingMessages", "binding"}) {
            java.lang.reflect.Field f = DownloadClient.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(DownloadClient.getInstance(), name.equals("binding") ? (Object) false : null);
        }
    }

    /**
     * Reads the game's download_times counter from the backend table, and an unknown id fails the
     * test.
     */
    private static int downloadTimes(int gameId) throws Exception {
        for (JsonObject g : BackendState.rows("games")) {
            if (g.get("id").getAsInt() == gameId) return g.get("download_times").getAsInt();
        }
        throw new AssertionError("no game " + gameId);
    }

    @Test
    public void tappingTheButtonReportsDownloadsShowsProgressThenInstall() throws Exception {
        StartApp.host();
        UserSession.logout();
        AccountActivityTest.login("13800000001", "123456");
        // Downloads over mobile are allowed, so no confirmation dialog blocks the click.
        AppContext.getInstance().setDownload4gEnabled(true);
        // The device has room for the file (Robolectric reports none by itself).
        ShadowStatFs.registerStats(new File(DownloadClient.getInstance().getDownloadPath()), 1000, 1000, 1000);
        // The counter is taken before the click, and the click must raise it by exactly one.
        int before = downloadTimes(1);
        Application app = RuntimeEnvironment.getApplication();
        GameDetailActivity a = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("gameId", "1")).setup().get();
        // Two seconds of real time let the page's requests return before the button is read.
        StartApp.settle(2000);
        DownloadProgressButton button = a.findViewById(R.id.db_download_btn_game_detail);
        assertEquals(DownloadView.STATUS_IDLE, button.getStatus());

        button.performClick();
        // Waits up to 150 × 100 ms, about 15 s, for the download to finish and the button to offer
        // install.
        for (int n = 0; n < 150 && button.getStatus() != DownloadView.STATUS_INSTALLING; n++) StartApp.settle(100);
        assertEquals(before + 1, downloadTimes(1));
        assertEquals(DownloadView.STATUS_INSTALLING, button.getStatus());
        assertEquals("安装", button.getText().toString());
        // The finished task holds the whole file, and its notification says so by the game's name.
        DownloadInfo[] task = new DownloadInfo[1];
        // queryTask answers through a callback, hence the settle before task[0] is read.
        DownloadClient.getInstance().queryTask(1, info -> task[0] = info);
        StartApp.settle(500);
        // soFar equal to fileLength means every byte was written.
        assertEquals(task[0].fileLength, task[0].soFar);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = BackendState.rows("games").stream().filter(g -> g.get("id").getAsInt() == 1)
                .findFirst().get().get("name").getAsString();
        // Matched on the notification's EXTRA_TEXT, built from the game's name as read from the
        // backend row.
        assertTrue(shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> (name + " 下载完成，点击安装").equals(n.extras.getString(Notification.EXTRA_TEXT))));

        // The finished file goes to the installer (here installs aren't allowed: AndroidOInstallActivity).
        Intent started = shadowOf(a).getNextStartedActivity();
        // Other activities may have been started before the installer, so started intents are
        // drained until one names AndroidOInstallActivity; reaching null ends the walk and fails
        // below.
        while (started != null && (started.getComponent() == null
                || !AndroidOInstallActivity.class.getName().equals(started.getComponent().getClassName()))) {
            started = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(started);
        // The installer is given extras, not a bare intent.
        assertTrue(started.getExtras() != null && !started.getExtras().isEmpty());

        // The package gets installed: the receiver the main page registers refreshes the button to "open".
        Robolectric.buildActivity(MainActivity.class).setup();
        // The MainActivity set up above registers the package receiver, and the package is
        // installed in the shadow PackageManager before the broadcast so it exists when the
        // broadcast arrives.
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.longzhu";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        shadowOf(app.getPackageManager()).installPackage(pi);
        // The package: URI carries the installed package's name, as ACTION_PACKAGE_ADDED does on a
        // device.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.longzhu")));
        StartApp.settle(1500);
        // The button on the earlier detail page, the same object, now shows complete.
        assertEquals(DownloadView.STATUS_COMPLETE, button.getStatus());
        assertEquals("打开", button.getText().toString());
    }

    /** A fresh download's button goes from the idle text to its progress; it never offers "继续" (resume) meanwhile. */
    @Test
    public void freshDownloadShowsProgressNotResume() throws Exception {
        StartApp.host();
        UserSession.logout();
        AccountActivityTest.login("13800000001", "123456");
        AppContext.getInstance().setDownload4gEnabled(true);
        ShadowStatFs.registerStats(new File(DownloadClient.getInstance().getDownloadPath()), 1000, 1000, 1000);
        DownloadProgressButton b = detail(3).findViewById(R.id.db_download_btn_game_detail);
        StartApp.settle(2000);
        // Every text the button shows from this point on is recorded in order.
        final List<String> shown = new ArrayList<>();
        b.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // onTextChanged sees each new text, including brief ones that a single final read
            // would miss.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { shown.add(s.toString()); }
            @Override public void afterTextChanged(Editable s) {}
        });

        b.performClick();
        waitFor(b, DownloadView.STATUS_INSTALLING);
        // The recorded list is the failure message, so a failure shows the whole sequence of
        // texts.
        assertFalse(shown.toString(), shown.contains("继续"));
    }

    private static GameDetailActivity detail(int gameId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("gameId", "" + gameId)).setup().get();
    }

    private static void waitFor(DownloadProgressButton b, int status) throws InterruptedException {
        // Waits up to 200 × 100 ms, about 20 s, then fails with whatever status was reached.
        for (int n = 0; n < 200 && b.getStatus() != status; n++) StartApp.settle(100);
        assertEquals(status, b.getStatus());
    }

    /** A game whose file comes slowly (4 KB each 100 ms) is paused and resumed from two detail pages. */
    @Test
    public void pauseAndResumeFromTheSavedBytesShowOnEveryButtonOfTheGame() throws Exception {
        // 256 KB of zeros makes 64 chunks of 4096 bytes at one per 100 ms, about 6.4 s for the
        // whole file.
        final byte[] body = new byte[256 * 1024];
        // Holds the start offset of every request in arrival order; it is synchronized because
        // handlers run on server threads.
        final List<Long> froms = Collections.synchronizedList(new ArrayList<Long>());
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets a new request be served while a paused request's handler is still
        // sleeping between chunks.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/slow.apk", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // Parses Range as bytes=from-to: substring(6) drops "bytes=", and split with limit -1
            // keeps the empty end of an open range. With no Range header the whole body is sent
            // from 0.
            String[] r = range == null ? new String[]{"0", ""} : range.substring(6).split("-", -1);
            // An open end becomes the last index, so bytes=81920- gives from 81920 and to 262143.
            int from = Integer.parseInt(r[0]), to = r[1].isEmpty() ? body.length - 1 : Integer.parseInt(r[1]);
            froms.add((long) from);
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (range != null) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            // Sends 200 for a whole-file request and 206 with Content-Range for a range, with
            // length to - from + 1, for example 262143 - 81920 + 1 = 180224.
            ex.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = from; i <= to; i += 4096) {
                    // The final chunk is cut to what remains of the range.
                    out.write(body, i, Math.min(4096, to - i + 1));
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (Exception stopped) {
                // the client paused
            }
        });
        slow.start();
        try {
            StartApp.host();
            UserSession.logout();
            AccountActivityTest.login("13800000001", "123456");
            AppContext.getInstance().setDownload4gEnabled(true);
            ShadowStatFs.registerStats(new File(DownloadClient.getInstance().getDownloadPath()), 1000, 1000, 1000);
            // Game 2's row is pointed at the slow server so its download can be caught partway
            // through.
            for (JsonObject g : BackendState.rows("games")) {
                if (g.get("id").getAsInt() == 2) {
                    g.addProperty("android_download_url", "http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.apk");
                }
            }
            // Two pages for the same game show whether state reaches every button, not only the
            // one clicked.
            GameDetailActivity a = detail(2), b = detail(2);
            StartApp.settle(2000);
            DownloadProgressButton ba = a.findViewById(R.id.db_download_btn_game_detail);
            DownloadProgressButton bb = b.findViewById(R.id.db_download_btn_game_detail);

            ba.performClick();
            waitFor(ba, DownloadView.STATUS_DOWNLOADING);
            StartApp.settle(500);
            // The second page's button follows along without being touched.
            assertEquals(DownloadView.STATUS_DOWNLOADING, bb.getStatus());
            assertTrue(bb.getText().toString().endsWith("%"));

            ba.performClick();
            waitFor(ba, DownloadView.STATUS_PAUSED);
            StartApp.settle(500);
            assertEquals(DownloadView.STATUS_PAUSED, bb.getStatus());
            assertEquals("继续", bb.getText().toString());
            float paused = ba.getProgress();
            // A value strictly between 0 and 100 shows that the pause came partway through the
            // file.
            assertTrue("paused at " + paused, paused > 0 && paused < 100);

            // Waits before the snapshot so that requests still in flight at the pause are
            // recorded.
            StartApp.settle(400);
            // Holds the offsets of the requests made before the resume.
            List<Long> first = new ArrayList<>(froms);
            ba.performClick();
            waitFor(ba, DownloadView.STATUS_INSTALLING);
            StartApp.settle(300);
            assertEquals(DownloadView.STATUS_INSTALLING, bb.getStatus());
            List<Long> resumed = new ArrayList<>(froms.subList(first.size(), froms.size()));
            assertTrue("resumed " + resumed, !resumed.isEmpty());
            // A resume that restarted from the beginning would repeat an offset already in first,
            // so none may appear there.
            for (Long from : resumed) assertTrue("resumed " + resumed + " after " + first, !first.contains(from));
        } finally {
            // Stopped even when an assertion fails.
            slow.stop(0);
        }
    }
}
