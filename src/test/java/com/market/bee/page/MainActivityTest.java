/*
 * Exercises MainActivity against the test backend: the publish entrance, the double-Back exit, the
 * update dialog driven by the backend's version config, and the unread marker on the mine tab.
 * Tests that change shared backend data, such as the version config or a notices row, undo the
 * change in finally blocks. Views are found by their text with MyMessagesActivityTest.find, and
 * waits use StartApp.settle in bounded loops.
 */
package com.market.bee.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.app.Activity;
import android.os.Process;
import android.view.View;
import android.view.KeyEvent;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.services.MsgLoader;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.backend.BackendState;
import com.market.bee.page.message.MyMessagesActivityTest;
import com.google.gson.JsonObject;
import com.market.bee.page.account.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The main shell: publish needs login, Back twice leaves; a newer index/version shows the update dialog;
 * unread notices mark the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void publishEntranceOpensTheEditorInTheChosenCategoryForALoggedInUser() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle(300);
        // Activities started during setup are cleared, so the next started intent is the one
        // caused by the publish entrance.
        shadowOf(main).clearNextStartedActivities();
        main.showPublishEntrance();
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup window is the one showPublishEntrance opened, and clicking the entry
        // with this text should start the article editor and close the popup.
        MyMessagesActivityTest.find(popup.getContentView(), "发布攻略").performClick();
        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(com.market.bee.page.publish.ArticlePublishActivity.class.getName(), publish.getComponent().getClassName());
        // Category 2 is expected for this entry, and a missing extra reads as 0, which fails the
        // assert.
        assertEquals(2, publish.getIntExtra("arg_article_publish_cate_id", 0));
        assertFalse(popup.isShowing());
    }

    @Test
    public void publishNeedsLoginAndBackTwiceLeaves() throws Exception {
        StartApp.host();
        // The user is logged out, so the publish entrance is expected to start AccountActivity
        // instead.
        UserSession.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle(300);
        shadowOf(main).clearNextStartedActivities();
        main.showPublishEntrance();
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Killed-process records are cleared, so wasKilled reflects only the Back presses below.
        ShadowProcess.clearKilledProcesses();
        // The first Back only shows the press-again toast and keeps the process alive. The second,
        // right after it, must finish the activity and kill the process.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.text_click_more_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aNewerForcedVersionShowsAnUpdateDialogThatStays() throws Exception {
        StartApp.host();
        JsonObject version = BackendState.conf("version");
        // deepCopy keeps the original values, and the finally block writes each saved key back
        // onto the shared version object.
        JsonObject saved = version.deepCopy();
        version.addProperty("new_v", "1.6.0");
        version.addProperty("is_force", 1);
        version.addProperty("info", "1.6.0 强制更新");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog update = null;
            // Up to 150 settles of 100 ms, about 15 seconds, looking for a showing dialog that
            // contains the info text. If none appears, update stays null and shadowOf(update)
            // fails.
            for (int n = 0; n < 150 && update == null; n++) {
                StartApp.settle(100);
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && MyMessagesActivityTest.find(d.getWindow().getDecorView(), "1.6.0 强制更新") != null) update = d;
                }
            }
            // With is_force set to 1, the dialog must not be cancelable, and update-now must open
            // down_link through ACTION_VIEW while the dialog stays up.
            assertFalse(shadowOf(update).isCancelable());
            shadowOf(main).clearNextStartedActivities();
            MyMessagesActivityTest.find(update.getWindow().getDecorView(), main.getString(R.string.text_update_now)).performClick();
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(version.get("down_link").getAsString(), view.getDataString());
            assertTrue(update.isShowing());
        } finally {
            for (String key : saved.keySet()) version.add(key, saved.get(key));
        }
    }

    /**
     * Reads LottieAnimationView's private animationName field by reflection to see which animation
     * file the mine tab icon uses. It polls up to 150 times with 100 ms settles and returns true
     * once the name equals icon and the red dot exists with the given visibility. It returns false
     * after the last try.
     */
    private static boolean marked(MainActivity main, String icon, int dot) throws Exception {
        java.lang.reflect.Field name = com.airbnb.lottie.LottieAnimationView.class.getDeclaredField("animationName");
        name.setAccessible(true);
        for (int n = 0; n < 150; n++) {
            View redDot = main.findViewById(R.id.red_point_msg_mine);
            if (icon.equals(name.get(main.findViewById(R.id.lottie_mine_page))) && redDot != null && redDot.getVisibility() == dot) return true;
            StartApp.settle(100);
        }
        return false;
    }

    @Test
    public void unreadNoticesMarkTheMineTabUntilReadOnTheMessagesScreen() throws Exception {
        StartApp.host();
        UserInfoBean user = UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data;
        UserSession.onLogin(user);
        JsonObject notice = new JsonObject();
        // The notice row is tied to the logged-in user's id with type 1, which is one of the types
        // marked read later.
        notice.addProperty("user_id", user.getId());
        notice.addProperty("type", 1);
        notice.addProperty("title", "未读通知");
        notice.addProperty("content", "未读");
        notice.addProperty("create_time", "2026-03-03 08:00:00");
        BackendState.add("notices", notice);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            main.findViewById(R.id.tb_main_tab_mine).performClick();
            assertTrue(marked(main, "wode_info.json", View.VISIBLE));

            shadowOf(main).clearNextStartedActivities();
            main.findViewById(R.id.ctv_msg_mine).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent messages = shadowOf(main).getNextStartedActivity();
            // Types 1, 4, 5 and 6 are marked read directly on the backend before the messages
            // result is delivered.
            for (int type : new int[]{1, 4, 5, 6}) MsgLoader.getInstance().markMessageRead(type).blockingFirst();
            // After RESULT_OK for the messages intent and a pause/resume, the icon must switch to
            // the plain animation and the dot must be gone.
            shadowOf(main).receiveResult(messages, Activity.RESULT_OK, null);
            controller.pause().resume();
            assertTrue(marked(main, "wode.json", View.GONE));
        } finally {
            // The finally block removes the added notice and logs out, so other tests start
            // without them.
            BackendState.remove("notices", notice);
            UserSession.logout();
        }
    }
}
