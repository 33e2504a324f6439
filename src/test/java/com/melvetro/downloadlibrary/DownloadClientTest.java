package com.melvetro.downloadlibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * DownloadClient, bound to DownloadService, downloads a file from a loopback server in ranges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadClientTest {

    @Test
    public void downloadsFileAndReportsProgressAndCompletion() throws Exception {
        final byte[] body = new byte[300 * 1024];
        new Random(7).nextBytes(body);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = 0, to = body.length - 1;
            if (range != null) {
                String[] p = range.substring("bytes=".length()).split("-");
                from = Integer.parseInt(p[0]);
                to = p.length > 1 ? Math.min(to, Integer.parseInt(p[1])) : to;
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            }
            ex.sendResponseHeaders(range != null ? 206 : 200, to - from + 1);
            ex.getResponseBody().write(body, from, to - from + 1);
            ex.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, DownloadService.class), service.onBind(null));
            File dir = new File(app.getFilesDir(), "Download");
            ShadowStatFs.registerStats(dir, 1000, 1000, 1000);

            final List<DownloadInfo> updates = new ArrayList<>();
            final List<DownloadStartInfo> starts = new ArrayList<>();
            DownloadClient client = DownloadClient.getInstance().init(app, dir.getPath()).setPoolSizes(4, 3);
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
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
            client.addTask(7, url, Collections.singletonMap("arg_package_name", "com.example.game"));

            long deadline = System.currentTimeMillis() + 20000;
            while ((updates.isEmpty() || updates.get(updates.size() - 1).status != 5)
                    && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            DownloadInfo done = updates.get(updates.size() - 1);
            assertEquals(5, done.status);
            assertEquals(7, done.taskId);
            assertEquals(body.length, done.fileLength);
            assertTrue(starts.get(0).isNew);
            boolean progressed = false;
            for (DownloadInfo info : updates) {
                progressed |= info.status == 2 && info.soFar > 0;
            }
            assertTrue(progressed);
            assertEquals(dir.getPath(), new File(done.filePath).getParent());
            assertArrayEquals(body, Files.readAllBytes(new File(done.filePath).toPath()));
        } finally {
            server.stop(0);
        }
    }
}
