/*
 * Serves one 12x8 PNG from a local HttpServer for every path and records each request's path and
 * query. ImageLoader then loads two URLs into 120x80 ImageViews, one with default options and one
 * at original size with no placeholder. The test polls the main looper until both views hold
 * bitmaps, then checks the exact query strings that were sent.
 */
package com.market.bee.common.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** ImageLoader asks the image server for the view's size at quality 100 (full size when asked) and shows the picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {
    @Test
    public void displayLoadsServerResizedImageIntoView() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Synchronized because the server's handler thread appends while the test thread reads.
        final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 picks a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // A request without a query has getQuery() null, which the concatenation writes as
            // "null".
            queries.add(ex.getRequestURI().getPath() + "?" + ex.getRequestURI().getQuery());
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ImageView sized = new ImageView(app);
            sized.setLayoutParams(new FrameLayout.LayoutParams(120, 80));
            ImageView full = new ImageView(app);
            full.setLayoutParams(new FrameLayout.LayoutParams(120, 80));

            ImageLoader.with(app).display(ImageRequest.of(base + "/a.png").withDefaults().build(), sized);
            ImageLoader.with(app).display(ImageRequest.of(base + "/b.png").originalSize().noPlaceholder().build(), full);
            // Runs at most 500 rounds of idle plus 20 ms, about 10 s, and stops once both
            // drawables are bitmaps.
            for (int n = 0; n < 500 && !(sized.getDrawable() instanceof BitmapDrawable && full.getDrawable() instanceof BitmapDrawable); n++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertTrue(sized.getDrawable() instanceof BitmapDrawable);
            assertTrue(full.getDrawable() instanceof BitmapDrawable);
            // The two loads may reach the server in either order, so the list is sorted before
            // comparing.
            Collections.sort(queries);
            // The sized view's 120x80 layout becomes w/120/h/80 with q/100, while the
            // original-size request carries no query.
            assertEquals("[/a.png?imageView2/1/w/120/h/80/q/100, /b.png?null]", queries.toString());
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }
}
