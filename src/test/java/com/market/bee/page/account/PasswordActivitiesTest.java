/*
 * Robolectric tests that drive the two password screens against the in-process backend state. Each
 * test starts the host, logs out and logs a seeded user back in. It then fetches that user's
 * backend row as a JsonObject and fills in and confirms the screen. Finally it asserts on the
 * toast, on the row itself and on the activity finishing. The finally blocks write the seeded
 * value back into that same row object, so later tests that log in with the seeded password still
 * work.
 */
package com.market.bee.page.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change the login password, set the pay password with an SMS code (each put back afterwards). */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivitiesTest {

    /**
     * Returns the first row of the table whose key column, read as a string, equals value, or null
     * when no row matches. The caller gets the backend's own row object, which is why the later
     * asserts see changes the screens make.
     */
    private static JsonObject row(String table, String key, String value) throws Exception {
        for (JsonObject o : BackendState.rows(table)) if (value.equals(o.get(key).getAsString())) return o;
        return null;
    }

    @Test
    public void changeLoginPasswordNeedsBothAndTheRightOldOne() throws Exception {
        StartApp.host();
        UserSession.logout();
        AccountActivityTest.login("13800000002", "654321");
        JsonObject user = row("users", "phone", "13800000002");
        try {
            ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
            AccountActivityTest.type(a, R.id.et_new_pw_password_reset, "abc12345");
            // With only the new password typed, confirm stays disabled, so both fields are needed
            // before a request can be made.
            assertFalse(a.findViewById(R.id.tv_confirm_password_reset).isEnabled());
            // A wrong old password reaches the server and comes back as the wrong-old-password
            // toast, leaving the stored password as it was.
            AccountActivityTest.type(a, R.id.et_old_pw_password_reset, "111111");
            AccountActivityTest.click(a, R.id.tv_confirm_password_reset);
            assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
            // Typing the right old password over the wrong one and confirming again changes the
            // password to the new one typed earlier.
            AccountActivityTest.type(a, R.id.et_old_pw_password_reset, "654321");
            AccountActivityTest.click(a, R.id.tv_confirm_password_reset);
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("abc12345", user.get("password").getAsString());
            assertTrue(a.isFinishing());
        } finally {
            // Restores the seeded password even when an assert above fails, so tests that log in
            // as this user are not left locked out.
            user.addProperty("password", "654321");
        }
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() throws Exception {
        StartApp.host();
        UserSession.logout();
        AccountActivityTest.login("13800000001", "123456");
        JsonObject wallet = row("wallets", "user_id", "1");
        try {
            PayPasswordActivity a = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
            AccountActivityTest.type(a, R.id.et_account_pay_pwd, "13800000001");
            AccountActivityTest.click(a, R.id.tv_auth_code_pay_pwd);
            // Right after the code is requested, the code button is disabled, so it cannot be
            // tapped again at once.
            assertFalse(a.findViewById(R.id.tv_auth_code_pay_pwd).isEnabled());
            // Reads the code the backend recorded as sent to this phone, which is what the form
            // checks on confirm.
            AccountActivityTest.type(a, R.id.et_auth_code_pay_pwd, BackendState.sms("13800000001"));
            AccountActivityTest.type(a, R.id.et_password_pay_pwd, "246810");
            AccountActivityTest.click(a, R.id.tv_confirm_pay_pwd);
            assertEquals(a.getString(R.string.tip_pay_password_modify_succ), ShadowToast.getTextOfLatestToast());
            assertEquals("246810", wallet.get("pay_password").getAsString());
            // The wallet holds the new pay password, yet it never appears in the recorded query
            // string of user/updatePayPassword.
            assertFalse(BackendState.query("user/updatePayPassword").contains("246810"));
            assertTrue(a.isFinishing());
        } finally {
            // Puts the wallet's seeded pay password back whatever happened above.
            wallet.addProperty("pay_password", "123456");
        }
    }
}
