/*
 * Runs the download client against a JDK HttpServer on loopback that serves 300 KB of seeded
 * random bytes, honouring Range headers unless told otherwise. Each test binds the singleton
 * client to a newly created DownloadService through Robolectric's bind shadow and adds tasks.
 * awaitStatus then pumps the main looper until the observer has logged an update with the wanted
 * status. Volatile switches set by the tests change how the server answers: a failure status, no
 * ranges, slow chunks, held headers or cut-off transfers. The ranges list records each multi-byte
 * range served, so the size of a resumed fetch can be measured.
 */
package com.melvetro.downloadlibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

/**
 * DownloadClient, bound to DownloadService, downloads a file from a loopback server in ranges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadClientTest {
    /**
     * 300 * 1024 = 307200 bytes, filled in setUp from a fixed seed so every run compares against
     * the same content.
     */
    private final byte[] body = new byte[300 * 1024];
    /**
     * Server threads add to this list while the test thread reads it.
     */
    private final List<long[]> ranges = Collections.synchronizedList(new ArrayList<long[]>());
    /**
     * Filled by the observer and read in awaitStatus under the list's own lock, which iterating a
     * synchronized list requires.
     */
    private final List<DownloadInfo> updates = Collections.synchronizedList(new ArrayList<DownloadInfo>());
    private final List<DownloadStartInfo> starts = new ArrayList<>();
    /** Server behaviour: HTTP status to answer (0 = normal), ranges honoured, pause per 8 KB, delay before headers. */
    private volatile int failWith;
    /**
     * These are volatile because server threads read them while the test changes them
     * mid-download.
     */
    private volatile boolean rangesSupported = true;
    private volatile int chunkDelayMs;
    private volatile int headerDelayMs;
    /** Set while the old service "dies": the server breaks off the transfers in progress. */
    private volatile boolean cutOff;
    private HttpServer server;
    private DownloadClient client;
    private DownloadService service;
    private File dir;
    private String url;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(body);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool serves several range requests of one task at once instead of queueing
        // them.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/game.apk", this::serve);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // startService first clears the binding fields the singleton client kept from an earlier
        // test.
        service = startService();
        dir = new File(app.getFilesDir(), "Download");
        // Registers 1000 blocks for the download folder, all of them free and available, so
        // free-space queries on that folder see room.
        ShadowStatFs.registerStats(dir, 1000, 1000, 1000);
        client = DownloadClient.getInstance().init(app, dir.getPath()).setPoolSizes(4, 3);
        client.setListener(new DownloadObserver() {
            @Override
            public void onDownloadStart(DownloadStartInfo startInfo) {
                starts.add(startInfo);
            }

            @Override
            public void onDownloadUpdate(DownloadInfo downloadInfo) {
                updates.add(downloadInfo);
            }

            @Override
            public void onTaskListChanged() {
            }
        });
        // Built after start, so it carries the port chosen for port 0.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
    }

    /** The client is a process-wide singleton; each test binds it afresh to its own service. */
    private static void resetClient() throws Exception {
        // Sets serviceMessenger and pendingMessages to null and binding to false, so the client
        // does not keep using the previous test's service.
        for (String name : new String[]{"serviceMessenger", "pendingMessages", "binding"}) {
            Field f = DownloadClient.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(DownloadClient.getInstance(), name.equals("binding") ? (Object) false : null);
        }
    }

    /** A new service instance (as after a restart of the process) that the client binds to afresh. */
    private static DownloadService startService() throws Exception {
        resetClient();
        Application app = RuntimeEnvironment.getApplication();
        DownloadService s = Robolectric.buildService(DownloadService.class).create().get();
        // Robolectric hands this binder to any bindService call for the component, so the client
        // reaches exactly this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), s.onBind(null));
        return s;
    }

    private void serve(HttpExchange ex) {
        try {
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = 0, to = body.length - 1;
            // Checked before the range is read: the failure status goes out with no body (length
            // -1).
            if (failWith != 0) {
                ex.sendResponseHeaders(failWith, -1);
                return;
            }
            // For bytes=1000-, from is 1000 and to stays 307199, giving Content-Range bytes
            // 1000-307199/307200 and 306200 bytes with status 206. For bytes=0-0, to equals from,
            // so that one-byte request is neither recorded nor held back.
            if (range != null && rangesSupported) {
                String[] p = range.substring("bytes=".length()).split("-");
                from = Integer.parseInt(p[0]);
                to = p.length > 1 ? Math.min(to, Integer.parseInt(p[1])) : to;
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                if (to > from) {
                    ranges.add(new long[]{from, to});
                    Thread.sleep(headerDelayMs);
                }
            }
            // The declared length covers the whole range even if cutOff stops the loop, so the
            // client sees a short body rather than a complete one.
            ex.sendResponseHeaders(range != null && rangesSupported ? 206 : 200, to - from + 1);
            // Writes 8 KB at a time and sleeps chunkDelayMs after each chunk, which lets tests
            // catch a task mid-transfer.
            for (int i = from; i <= to && !cutOff; i += 8192) {
                ex.getResponseBody().write(body, i, Math.min(8192, to - i + 1));
                ex.getResponseBody().flush();
                Thread.sleep(chunkDelayMs);
            }
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    /** Runs the main looper until an update with this status arrives (or 20 s pass); returns it. */
    private DownloadInfo awaitStatus(int status, long soFarAbove) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            // Observer calls arrive through the main looper, which only runs when it is idled
            // here.
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (updates) {
                for (DownloadInfo info : updates) {
                    // Searches every update logged so far, not only new ones, and returns the
                    // first match. A soFarAbove of -1 accepts any progress, including 0.
                    if (info.status == status && info.soFar > soFarAbove) return info;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no update with status " + status);
    }

    @Test
    public void downloadsFileAndReportsProgressAndCompletion() throws Exception {
        client.addTask(7, url, Collections.singletonMap("arg_package_name", "com.example.game"));

        DownloadInfo done = awaitStatus(5, -1);
        assertEquals(7, done.taskId);
        assertEquals(body.length, done.fileLength);
        assertTrue(starts.get(0).isNew);
        // Because earlier updates are kept, this finds a progress update with bytes received even
        // though completion has already come.
        awaitStatus(2, 0);
        assertEquals(dir.getPath(), new File(done.filePath).getParent());
        assertArrayEquals(body, Files.readAllBytes(new File(done.filePath).toPath()));
    }

    /** Tapping a downloading game pauses it (restartTask sends the pause code); starting it again fetches only the rest. */
    @Test
    public void pausedTaskContinuesFromSavedRanges() throws Exception {
        // 40 ms per 8 KB spreads the 307200 bytes over about 38 chunks, long enough to pause the
        // task part-way.
        chunkDelayMs = 40;
        client.addTask(8, url, Collections.singletonMap("arg_package_name", "com.example.game"));
        awaitStatus(2, 0);
        client.restartTask(8);
        awaitStatus(3, 0);
        // Clearing here leaves only the resumed transfer's ranges and updates for the checks
        // below.
        ranges.clear();
        updates.clear();
        chunkDelayMs = 0;
        client.addTask(8, url, Collections.singletonMap("arg_package_name", "com.example.game"));

        DownloadInfo done = awaitStatus(5, -1);
        assertFalse(starts.get(starts.size() - 1).isNew);
        long fetched = 0;
        java.util.Set<String> seen = new java.util.HashSet<>(); // HttpURLConnection may resend a request once
        // For example, a range 153600-307199 adds 153600 bytes. The sum must stay under 307200,
        // showing that the saved part was not fetched again.
        for (long[] r : ranges) if (seen.add(r[0] + "-" + r[1])) fetched += r[1] - r[0] + 1;
        assertTrue("refetched " + fetched, fetched < body.length);
        assertArrayEquals(body, Files.readAllBytes(new File(done.filePath).toPath()));
    }

    @Test
    public void serverWithoutRangesGivesTheWholeFile() throws Exception {
        // The server then answers every request with 200 and the full body, whatever Range it
        // carries.
        rangesSupported = false;
        client.addTask(9, url, null);

        DownloadInfo done = awaitStatus(5, -1);
        assertEquals(body.length, done.fileLength);
        assertArrayEquals(body, Files.readAllBytes(new File(done.filePath).toPath()));
    }

    @Test
    public void httpErrorIsReportedAsFailure() throws Exception {
        // Every request is then answered 404 with no body.
        failWith = 404;
        client.addTask(10, url, null);

        DownloadInfo failed = awaitStatus(4, -1);
        assertEquals(10, failed.taskId);
        assertEquals(DownloadTask.ERROR_NETWORK, failed.errorType);
        assertTrue(failed.errorMessage, failed.errorMessage.contains("404"));
    }

    /** The package got installed (ApkStatusReceiver) while its ranges were still being requested: task and file go. */
    @Test
    public void cancelByPackageDeletesTheFile() throws Exception {
        // Each ranged response of more than one byte waits a second before its headers, so the
        // task is still requesting when the cancel arrives.
        headerDelayMs = 1000;
        client.addTask(11, url, Collections.singletonMap("arg_package_name", "com.example.game"));
        while (starts.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The first update with status 2 gives the file path, and the file must already exist at
        // that point.
        File file = new File(awaitStatus(2, -1).filePath);
        assertTrue(file.exists());
        client.cancelByPackage("com.example.game");
        awaitStatus(0, -1);
        // Sleeping past the one-second header delay lets the held requests answer. Idling then
        // delivers any update they cause, and none may be the failure status 4 or the completion
        // status 5.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(file.exists());
        for (DownloadInfo info : updates) assertTrue(info.status != 4 && info.status != 5);
    }

    /** A task added without extras (so without a package) is passed over when another task goes with its package. */
    @Test
    public void cancelByPackagePassesOverTaskWithoutExtras() throws Exception {
        // The server ignores the query, so the bytes are the same. The task itself has a different
        // URL and no extras, so it has no package.
        client.addTask(13, url + "?plain", null);
        File plain = new File(awaitStatus(5, -1).filePath);
        // Cleared so that the next awaitStatus(5) can only match task 14.
        updates.clear();
        client.addTask(14, url, Collections.singletonMap("arg_package_name", "com.example.game"));
        File game = new File(awaitStatus(5, -1).filePath);

        client.cancelByPackage("com.example.game");
        // Only task 14 carries the package, so the status-0 update must be its own; its file goes
        // while the plain one stays.
        assertEquals(14, awaitStatus(0, -1).taskId);
        assertFalse(game.exists());
        assertTrue(plain.exists());
    }

    /** The service dies mid-download; the new one reads the task from SQLite as paused (mobile data) and resumes it. */
    @Test
    public void runningTaskComesBackPausedAfterRestartAndResumesToTheEnd() throws Exception {
        chunkDelayMs = 40;
        client.addTask(12, url, Collections.singletonMap("arg_package_name", "com.example.game"));
        // Waits until more than 16 KB has arrived, so there are saved ranges to come back to.
        awaitStatus(2, 16 * 1024);
        // Quitting the service's looper through reflection stops it handling messages, as if it
        // had died.
        Field looper = DownloadService.class.getDeclaredField("looper");
        looper.setAccessible(true);
        ((Looper) looper.get(service)).quit();
        // For half a second the server breaks off each running response, ending the old transfers.
        // Later requests are served in full again.
        cutOff = true;
        Thread.sleep(500);
        cutOff = false;
        chunkDelayMs = 0;

        service = startService();
        final DownloadInfo[] found = new DownloadInfo[1];
        // queryTask's callback arrives through the main looper, so the loop below idles it up to
        // 200 times, about 2 s in all.
        client.queryTask(12, info -> found[0] = info);
        for (int n = 0; n < 200 && found[0] == null; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, found[0].status);
        assertTrue("saved " + found[0].soFar, found[0].soFar > 0 && found[0].soFar < body.length);
        updates.clear();
        // Adding the same id again resumes from the saved part and must still yield the exact
        // bytes.
        client.addTask(12, url, Collections.singletonMap("arg_package_name", "com.example.game"));
        DownloadInfo done = awaitStatus(5, -1);
        assertArrayEquals(body, Files.readAllBytes(new File(done.filePath).toPath()));
    }
}
