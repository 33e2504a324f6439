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
import com.market.bee.app.UserSession;
import com.market.bee.domain.services.UserInfoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sub-accounts from an installed game's button: user/requireSDKNew lists them; choosing one launches the game with phone, game_token, username. */
@RunWith(RobolectricTestRunner.class)
public class GameAccountPageActivityTest {

    @Test
    public void chosenAccountLaunchesTheGame() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName game = new ComponentName("com.example.longzhu", "com.example.longzhu.Main");
        shadowOf(pm).addActivityIfNotPresent(game);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(game, filter);

        // as DownloadGuard opens it for an installed game (its pid)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameAccountPageActivity.class)
                .putExtras(GameAccountPageActivity.createBundle("1001", "龙珠传说", ""));
        GameAccountPageActivity activity = Robolectric.buildActivity(GameAccountPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_game_account_page);
        for (int n = 0; n < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); n++) StartApp.settle(100);

        // ButterKnife re-enables its debounced clicks by a post that an earlier test's looper reset may have dropped
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        activity.findViewById(R.id.btn_game_account_page).performClick();
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals("com.example.longzhu", launched.getComponent().getPackageName());
        assertEquals("13800000001", launched.getStringExtra("phone"));
        assertEquals("小蜜蜂_1", launched.getStringExtra("username"));
        assertNotNull(launched.getStringExtra("game_token"));
    }
}
