/*
 * Exercises the game detail page's DownloadProgressButton against the test backend under three
 * conditions: a game with an empty download URL, no active network, and mobile data while
 * downloads over mobile are off. Network state is faked by setting the ConnectivityManager
 * shadow's active NetworkInfo. Every wait runs the main looper in real time through
 * StartApp.settle so that backend replies and dialogs arrive. Order inside the test matters,
 * because each step reuses the button and the setting left by the step before.
 */
package com.market.bee.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.AppContext;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.page.account.AccountActivityTest;
import com.market.bee.page.gamedetail.GameDetailActivity;
import com.market.bee.widget.DownloadProgressButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The detail page's download button on mobile data (asks, remembers a yes), without network and without a URL. */
@RunWith(RobolectricTestRunner.class)
public class DownloadButtonTest {

    @Before
    public void loggedIn() throws Exception {
        // Resets the DownloadClient singleton before host() binds the download service, so a
        // client bound in an earlier test is not reused.
        new GameDownloadTest().freshClient();
        StartApp.host();
        UserSession.logout();
        // Logging out first means the login always starts from no session.
        AccountActivityTest.login("13800000001", "123456");
    }

    static JsonObject game(int id) throws Exception {
        for (JsonObject g : BackendState.rows("games")) if (g.get("id").getAsInt() == id) return g;
        throw new AssertionError("no game " + id);
    }

    static DownloadProgressButton button(int gameId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameDetailActivity a = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("gameId", "" + gameId)).setup().get();
        DownloadProgressButton b = a.findViewById(R.id.db_download_btn_game_detail);
        // The button counts as ready once the size text containing MB shows or its status has
        // already left idle.
        until(() -> b.getText().toString().contains("MB") || b.getStatus() != DownloadView.STATUS_IDLE);
        StartApp.settle(300);
        return b;
    }

    /** Runs the main looper until the condition holds (up to 15 s). */
    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 150 rounds of settle(100) take about 15 s, and a timeout returns quietly, leaving the
        // caller's assertions to fail.
        for (int n = 0; n < 150 && !condition.getAsBoolean(); n++) StartApp.settle(100);
    }

    private static android.app.Dialog dialog() throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void network(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        // Replaces what getActiveNetworkInfo returns for the app; null leaves no active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void mobileDataAsksUntilAllowedNoNetworkAndNoUrlSaySo() throws Exception {
        JsonObject g = game(3);
        String url = g.get("android_download_url").getAsString();
        // The page reads the empty URL while it is built, and the finally block restores the URL
        // even if building fails, so later steps see the real one.
        g.addProperty("android_download_url", "");
        DownloadProgressButton noUrl;
        try {
            noUrl = button(3);
        } finally {
            g.addProperty("android_download_url", url);
        }
        // The page built with no URL answers the click with a toast instead of a download.
        noUrl.performClick();
        assertEquals("即将开服，敬请期待", ShadowToast.getTextOfLatestToast());

        // With mobile downloads off, a click on mobile data must ask first.
        AppContext.getInstance().setDownload4gEnabled(false);
        DownloadProgressButton b = button(3);
        assertEquals("下载 (0.25MB)", b.getText().toString());
        network(null);
        b.performClick();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        // Lets the toast and any pending work finish before the network changes.
        StartApp.settle(400);

        // A connected mobile network: type TYPE_MOBILE, subtype 0, available.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0,
                true, NetworkInfo.State.CONNECTED));
        b.performClick();
        dialog().findViewById(R.id.tv_cancel_simple_dialog_two_btn).performClick();
        StartApp.settle(500);
        // Cancel leaves the setting off and starts nothing.
        assertFalse(AppContext.getInstance().isDownload4gEnabled());
        assertEquals(DownloadView.STATUS_IDLE, b.getStatus());

        b.performClick();
        dialog().findViewById(R.id.tv_confirm_simple_dialog_two_btn).performClick();
        until(() -> b.getStatus() != DownloadView.STATUS_IDLE);
        assertNotEquals(DownloadView.STATUS_IDLE, b.getStatus());
        // Confirming both starts the download and stores the yes in AppContext.
        assertTrue(AppContext.getInstance().isDownload4gEnabled());
    }
}
