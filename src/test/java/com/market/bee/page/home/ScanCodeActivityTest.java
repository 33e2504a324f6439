/*
 * Calls ScanCodeActivity's scan callback directly with decoded text, skipping the camera, after
 * logging in through HomeTabsJobsTest.login and granting CAMERA so the activity can be set up.
 * Text the backend cannot match must only show an error toast and leave the activity open. A
 * pid/qrcode pair must start GameAccountPageActivity and finish the scanner.
 */
package com.market.bee.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.page.account.GameAccountPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A decoded QR code (handed to the activity as the scanner would) asks user/scanQrcodeNew and opens the sub-account page. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {
    /**
     * Clears the session that HomeTabsJobsTest.login opened, since nothing else here logs out.
     */
    @org.junit.After
    public void logOut() {
        UserSession.logout();
    }

    @Test
    public void aScannedCodeOpensTheSubAccountsAndAnUnknownOneShowsTheError() throws Exception {
        StartApp.host();
        HomeTabsJobsTest.login();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();

        scan.onScanQRCodeSuccess("9999");
        // Settles up to 50 times at 100 ms each and stops at the first toast; none is reset
        // beforehand, so any earlier toast would end the wait at once.
        for (int n = 0; n < 50 && ShadowToast.getTextOfLatestToast() == null; n++) StartApp.settle(100);
        assertEquals("无法识别的游戏", ShadowToast.getTextOfLatestToast());

        // The same activity is reused, so it must still accept a scan after the failed one.
        // runUntilStarted returns the intent the activity starts.
        scan.onScanQRCodeSuccess("pid=1001&qrcode=abc");
        Intent next = StartApp.runUntilStarted(scan);
        assertNotNull(next);
        assertEquals(GameAccountPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(scan.isFinishing());
    }
}
