/*
 * Tests the game sub-account page in three situations. Opened from a game with a logged-in user,
 * it loads the sub-accounts, and its button starts the game's launcher activity with phone,
 * username and game_token extras. In scan mode, built from a scanQrcode answer, tapping the last
 * list row registers one more sub-account and finishes with a toast. The button instead marks the
 * scanned code's backend row as status 1 with the chosen sub-account. Logged out, the page asks
 * AccountActivity for a login result.
 */
package com.market.bee.page.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.google.gson.JsonObject;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.domain.bean.GameSubAccountsResult;
import com.market.bee.domain.services.UserInfoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sub-accounts: from a game's button, choosing one launches the game; in scan mode "more" registers and the button confirms; logged out, login first. */
@RunWith(RobolectricTestRunner.class)
public class GameAccountPageActivityTest {

    @Test
    public void chosenAccountLaunchesTheGame() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName game = new ComponentName("com.example.longzhu", "com.example.longzhu.Main");
        // The game is registered with a MAIN/LAUNCHER filter so the package manager can resolve a
        // launch intent for its package.
        shadowOf(pm).addActivityIfNotPresent(game);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(game, filter);

        // as DownloadGuard opens it for an installed game (its pid)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameAccountPageActivity.class)
                .putExtras(GameAccountPageActivity.createBundle("1001", "龙珠传说", ""));
        GameAccountPageActivity activity = Robolectric.buildActivity(GameAccountPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_game_account_page);
        // Polls at most 100 times, 100 ms each, until the adapter exists and holds at least two
        // items.
        for (int n = 0; n < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); n++) StartApp.settle(100);

        // ButterKnife re-enables its debounced clicks by a post that an earlier test's looper reset may have dropped
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        activity.findViewById(R.id.btn_game_account_page).performClick();
        // The launch intent must name the game's package and carry the logged-in user's phone,
        // that user's sub-account name and a game token.
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals("com.example.longzhu", launched.getComponent().getPackageName());
        assertEquals("13800000001", launched.getStringExtra("phone"));
        assertEquals("小蜜蜂_1", launched.getStringExtra("username"));
        assertNotNull(launched.getStringExtra("game_token"));
    }
    /** QR mode (from ScanCodeActivity): "more" registers one (user/scanCreateUserNew); the button confirms the chosen one (user/scanResultNew). */
    @Test
    public void scanModeMoreRegistersAndTheButtonConfirms() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000002", "654321", "dev-2").blockingFirst().data);
        // Each scan uses its own qrcode value, so the two checks below read separate backend rows.
        GameAccountPageActivity more = scanned("pid=1001&qrcode=qr-more-2");
        RecyclerView list = more.findViewById(R.id.rcy_game_account_page);
        int subs = BackendState.rows("sub_accounts").size();
        // The last child in the list is the "more" entry, which registers a new sub-account.
        list.getChildAt(list.getChildCount() - 1).performClick();
        for (int n = 0; n < 100 && !more.isFinishing(); n++) StartApp.settle(100);
        assertEquals("请在PC端查看注册结果", ShadowToast.getTextOfLatestToast());
        // The page finishes with the toast, and the backend holds exactly one more sub-account
        // row.
        assertEquals(subs + 1, BackendState.rows("sub_accounts").size());

        GameAccountPageActivity pick = scanned("pid=1001&qrcode=qr-pick-2");
        String ucid = null;
        // Takes the first sub-account of user 2 in backend row order; the button must confirm that
        // one, with no row tapped.
        for (JsonObject o : BackendState.rows("sub_accounts")) if (o.get("user_id").getAsInt() == 2 && ucid == null) ucid = o.get("ucid").getAsString();
        pick.findViewById(R.id.btn_game_account_page).performClick();
        for (int n = 0; n < 100 && !pick.isFinishing(); n++) StartApp.settle(100);
        JsonObject code = null;
        for (JsonObject o : BackendState.rows("qrcodes")) if ("qr-pick-2".equals(o.get("qrcode").getAsString())) code = o;
        // Confirming sets the scanned code's status to 1 and stores the chosen sub-account's ucid
        // on it.
        assertEquals(1, code.get("status").getAsInt());
        assertEquals(ucid, code.get("ucid").getAsString());
    }

    /** As ScanCodeActivity opens it with what user/scanQrcodeNew answered. */
    private static GameAccountPageActivity scanned(String qr) throws Exception {
        // Blocks on the scan answer and passes its data to the page through createSubAccountBundle
        // in SCAN_CODE mode.
        GameSubAccountsResult result = UserInfoLoader.getInstance().scanQrcode(qr).blockingFirst().data;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameAccountPageActivity.class)
                .putExtras(GameAccountPageActivity.createSubAccountBundle("1001", result, "SCAN_CODE"));
        GameAccountPageActivity activity = Robolectric.buildActivity(GameAccountPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_game_account_page);
        // Waits, at most 100 × 100 ms, until the list has attached rows, so callers can tap them.
        for (int n = 0; n < 100 && list.getChildCount() == 0; n++) StartApp.settle(100);
        return activity;
    }

    @Test
    public void loggedOutItAsksForLoginFirst() throws Exception {
        StartApp.host();
        UserSession.logout();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameAccountPageActivity.class)
                .putExtras(GameAccountPageActivity.createBundle("1001", "龙珠传说", ""));
        GameAccountPageActivity activity = Robolectric.buildActivity(GameAccountPageActivity.class, intent).setup().get();
        // Logged out, setup alone must start AccountActivity for a result with RequestCodes.LOGIN.
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AccountActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(RequestCodes.LOGIN, login.requestCode);
    }
}
