package com.market.bee.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.MainActivity;
import com.market.bee.widget.dialog.DoubleButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** bee://auth opens the "open in game" dialog, also on the running main page; "open" for a logged-in user verifies the token and answers phone and game_token. */
@RunWith(RobolectricTestRunner.class)
public class AuthSchemeHandlerTest {
    @Test
    public void openInGameAnswersPhoneAndToken() throws Exception {
        StartApp.host();
        // blockingFirst waits for the backend's login answer, so the token exists before onLogin
        // stores it.
        UserInfoBean user = UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data;
        UserSession.onLogin(user);
        MainActivity main = confirmAuthFrom("com.example.longzhu");

        // The page finishes itself after answering the calling app.
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertEquals("13800000001", shadowOf(main).getResultIntent().getStringExtra("phone"));
        // game_token is the same token the backend issued at login.
        assertEquals(user.getToken(), shadowOf(main).getResultIntent().getStringExtra("game_token"));
    }

    @Test
    public void anAppThatIsNotTheNamedGameGetsNoToken() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        MainActivity main = confirmAuthFrom("com.example.other");

        assertTrue(main.isFinishing());
        // A calling app that is not the named game gets a cancelled result with no intent at all.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(main).getResultCode());
        assertNull(shadowOf(main).getResultIntent());
    }

    /** The app is already open: the hand-off from the calling app reaches the running main page, and "open" is tapped. */
    private static MainActivity confirmAuthFrom(String callingPackage) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bee://auth?gameName=龙珠传说&gamePid=1001"));
        // setup() brings the page to resumed before the link arrives, so newIntent takes the path
        // for an app that is already open.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Set before the link arrives so the page can read it when it handles the link.
        shadowOf(main).setCallingPackage(callingPackage);
        controller.newIntent(intent);

        DoubleButtonDialog dialog = null;
        // The last DoubleButtonDialog in the shown list is taken, since earlier dialogs may remain
        // there.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof DoubleButtonDialog) dialog = (DoubleButtonDialog) d;
        assertTrue(dialog.isShowing());
        dialog.confirmBtn.performClick();
        // Waits up to 100 rounds of 100 ms for the token check to finish the page.
        for (int n = 0; n < 100 && !main.isFinishing(); n++) StartApp.settle(100);
        return main;
    }

    @Test
    public void loggedOutOpenGoesToLoginThenAsksAgainAndCancelFinishes() throws Exception {
        StartApp.host();
        UserSession.logout();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bee://auth?gameName=龙珠传说&gamePid=1001"));
        // Here the link is the launch intent, so the page handles it at creation rather than
        // through newIntent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        DoubleButtonDialog dialog = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof DoubleButtonDialog) dialog = (DoubleButtonDialog) d;
        dialog.confirmBtn.performClick();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(com.market.bee.page.account.AccountActivity.class.getName(), login.getComponent().getClassName());

        // Dismissing first makes the later isShowing check prove that the cancelled login result
        // showed the dialog again.
        dialog.dismiss();
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(dialog.isShowing());
        dialog.cancelBtn.performClick();
        assertTrue(main.isFinishing());
    }
}
