/*
 * Robolectric tests that edit the logged-in user's profile through UserInfoActivity and its editor
 * screens. Results are checked on the backend's users row, a live JsonObject from BackendState, as
 * well as on the session and the shown text. Each test finds the row for the test phone, keeps the
 * old values and writes them back in finally, so later tests see the original profile. Editor
 * screens are built by hand from the intent the profile screen started for a result.
 */
package com.market.bee.page.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.page.account.AccountActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Gender from the single picker and the nickname editor save through user/updateUser and show on the profile. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the string
     * exactly. It returns null when nothing matches, so a caller that clicks the result fails with
     * a NullPointerException if the text is absent. It is used for views the test does not address
     * by id, such as picker choices and save buttons.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(UserInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void genderAndNicknameSaveAndShowOnTheProfile() throws Exception {
        StartApp.host();
        UserSession.logout();
        AccountActivityTest.login("13800000002", "654321");
        JsonObject user = null;
        // The loop keeps the last row with this phone. If there is none, user stays null and the
        // next line throws.
        for (JsonObject u : BackendState.rows("users")) if ("13800000002".equals(u.get("phone").getAsString())) user = u;
        String name = user.get("name").getAsString(), sex = user.get("sex").getAsString();
        try {
            UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
            AccountActivityTest.click(a, R.id.ly_gender_userinfo);
            // The gender choice is found by its label inside the picker dialog's decor view.
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.text_is_girl)).performClick();
            StartApp.settle(1500);
            // The change must reach the backend row and the session's user info, and the profile
            // must show "女".
            assertEquals(2, user.get("sex").getAsInt());
            assertEquals(2, UserSession.getUserInfo().getSex());
            assertEquals("女", text(a, R.id.ctv_gender_userinfo));

            AccountActivityTest.click(a, R.id.ly_nickname_userinfo);
            Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
            ModifyNickNameActivity m = Robolectric.buildActivity(ModifyNickNameActivity.class, edit).setup().get();
            View save = withText(m.getWindow().getDecorView(), m.getString(R.string.text_save));
            // Saving an empty nickname must only show the toast. The same save view is then
            // clicked again after valid text is typed.
            AccountActivityTest.type(m, R.id.et_nickname_str, "");
            save.performClick();
            assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
            AccountActivityTest.type(m, R.id.et_nickname_str, "小蜜蜂");
            save.performClick();
            StartApp.settle(1500);
            assertTrue(m.isFinishing());
            assertEquals("小蜜蜂", user.get("name").getAsString());
            assertEquals("小蜜蜂", text(a, R.id.ctv_nickname_userinfo));
        } finally {
            user.addProperty("name", name);
            user.addProperty("nickname", name);
            // sex was read as a string but is written back as a number parsed from that string.
            // name is restored into both the name and nickname fields.
            user.addProperty("sex", Integer.parseInt(sex));
        }
    }

    @Test
    public void introductionCountsItsCharactersAndSaves() throws Exception {
        StartApp.host();
        UserSession.logout();
        AccountActivityTest.login("13800000002", "654321");
        JsonObject user = null;
        for (JsonObject u : BackendState.rows("users")) if ("13800000002".equals(u.get("phone").getAsString())) user = u;
        String info = user.get("info").getAsString();
        try {
            UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
            AccountActivityTest.click(a, R.id.ly_brief_userinfo);
            Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
            ModifyDescActivity m = Robolectric.buildActivity(ModifyDescActivity.class, edit).setup().get();
            AccountActivityTest.type(m, R.id.et_content_brief_modify, "爱玩策略游戏");
            // The counter shows the number of characters typed: "爱玩策略游戏" is six characters and
            // gives "6".
            assertEquals("6", ((TextView) m.findViewById(R.id.tv_tip_num_brief_modify)).getText().toString());
            withText(m.getWindow().getDecorView(), m.getString(R.string.text_save)).performClick();
            StartApp.settle(1500);
            assertTrue(m.isFinishing());
            assertEquals("爱玩策略游戏", user.get("info").getAsString());
            assertEquals("爱玩策略游戏", text(a, R.id.ctv_brief_userinfo));
        } finally {
            user.addProperty("info", info);
        }
    }
}
