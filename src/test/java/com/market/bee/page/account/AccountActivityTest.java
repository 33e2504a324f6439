/*
 * Drives the login screen opened on its login page, with StartApp hosting the backend and the
 * session logged out before each test. open builds the screen and ticks the agreement box; login
 * fills in phone and password and taps confirm. Every tap goes through tap, which resets
 * ButterKnife's shared debounce flag first. click then settles 1.5 seconds so server replies and
 * toasts arrive before the assertions. These helpers are public static so other tests can sign in
 * the same way.
 */
package com.market.bee.page.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UrlConfig;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login screen as Mine opens it — password login, fast login, register and forgot password with SMS codes. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @Before
    public void setUp() throws Exception {
        StartApp.host();
        UserSession.logout();
    }

    public static AccountActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtras(AccountActivity.buildExtras(AccountActivity.PAGE_LOGIN));
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        // Runs work posted during setup before the first tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Ticks the agreement box; the no-agreement test taps it again to untick it.
        tap(a.findViewById(R.id.ctv_protocol_check));
        return a;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * A user's tap, apart in time from the last one: ButterKnife's debouncing re-enables taps by a post on the main
     * looper, which a test that ended mid-debounce leaves undone (Robolectric clears the looper between tests).
     */
    public static void tap(android.view.View v) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The flag is a static field, so it is set with a null receiver.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Runs after the looper is idle and the flag is reset, so this click is not swallowed as a
        // repeat.
        v.performClick();
    }

    public static void click(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
        // 1.5 seconds of settling lets the reply and any toast arrive before the test asserts.
        StartApp.settle(1500);
    }

    public static AccountActivity login(String phone, String password) throws Exception {
        AccountActivity a = open();
        type(a, R.id.et_account_login, phone);
        type(a, R.id.et_password_login, password);
        click(a, R.id.tv_confirm_login);
        return a;
    }

    @Test
    public void passwordLoginStoresTheSessionAndClosesWithOk() throws Exception {
        AccountActivity a = login("13800000001", "123456");
        // A successful login stores the user, and the screen finishes with RESULT_OK.
        assertTrue(UserSession.isLoggedIn());
        assertEquals("13800000001", UserSession.getUserInfo().getPhone());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndInvalidPhoneSendsNothing() throws Exception {
        // A wrong password shows the server's message as a toast, and the user stays logged out on
        // the screen.
        AccountActivity a = login("13800000001", "000000");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
        assertFalse(a.isFinishing());

        // A five-digit number fails the phone check with the local input-phone toast.
        type(a, R.id.et_account_login, "12345");
        click(a, R.id.tv_confirm_login);
        assertEquals(a.getString(R.string.text_input_phone_number), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheAgreementNoLogin() throws Exception {
        AccountActivity a = open();
        // This second tap unticks the box that open ticked.
        click(a, R.id.ctv_protocol_check);
        type(a, R.id.et_account_login, "13800000001");
        type(a, R.id.et_password_login, "123456");
        click(a, R.id.tv_confirm_login);
        assertEquals(a.getString(R.string.text_agree_protocol_first), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
    }

    private static String agreementUrl(AccountActivity a, int link) throws Exception {
        // The link starts UserAgreementActivity. The test builds that activity from the started
        // intent and reads the URL its WebView last loaded.
        click(a, link);
        Intent next = shadowOf(a).getNextStartedActivity();
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_web_page)).getLastLoadedUrl();
    }

    @Test
    public void agreementLinksLoadTheirPages() throws Exception {
        AccountActivity a = open();
        // tv_protocol_bee must load the service protocol URL and tv_protocol_service the privacy
        // policy URL.
        assertEquals(UrlConfig.getServiceProtocolUrl(), agreementUrl(a, R.id.tv_protocol_bee));
        assertEquals(UrlConfig.getPrivacyPolicyUrl(), agreementUrl(a, R.id.tv_protocol_service));
    }

    @Test
    public void fastLoginUsesTheLastUsersSafeCode() throws Exception {
        login("13800000002", "654321");
        // clearUserInfo, not logout, is used here; the next open then shows the switcher's second
        // child, the fast-login view.
        UserSession.clearUserInfo();
        AccountActivity a = open();
        assertEquals(1, ((ViewSwitcher) a.findViewById(R.id.vs_login)).getDisplayedChild());
        // Fast login must sign the same phone back in without a password and finish with
        // RESULT_OK.
        click(a, R.id.tv_fast_login);
        assertEquals("13800000002", UserSession.getUserInfo().getPhone());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerWithSmsCodeLogsInAndForgotPasswordResetsIt() throws Exception {
        String phone = "13900000077";
        AccountActivity a = open();
        // Opens the register page, which has its own account, code and password fields.
        click(a, R.id.btn_fast_register_login);
        type(a, R.id.et_account_register, phone);
        click(a, R.id.tv_auth_code_register);
        assertEquals(a.getString(R.string.text_send_sms_suc), ShadowToast.getTextOfLatestToast());
        // After a successful send, the send-code button stays disabled.
        assertFalse(a.findViewById(R.id.tv_auth_code_register).isEnabled());
        // A made-up code is rejected with the input-code toast; BackendState.sms(phone) then gives
        // the code the backend issued.
        type(a, R.id.et_auth_code_register, "12345");
        type(a, R.id.et_password_register, "abc12345");
        click(a, R.id.tv_confirm_register);
        assertEquals(a.getString(R.string.text_input_code_number), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_auth_code_register, BackendState.sms(phone));
        click(a, R.id.tv_confirm_register);
        assertEquals(phone, UserSession.getUserInfo().getPhone());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        UserSession.logout();
        a = open();
        // Forgot password uses the same register-page fields, with a new password.
        click(a, R.id.tv_forgot_psw_login);
        type(a, R.id.et_account_register, phone);
        click(a, R.id.tv_auth_code_register);
        type(a, R.id.et_auth_code_register, BackendState.sms(phone));
        type(a, R.id.et_password_register, "xyz98765");
        click(a, R.id.tv_confirm_register);
        // A successful reset shows its toast and brings back the login fields; a fresh login with
        // the new password must then finish.
        assertEquals(a.getString(R.string.text_reset_success_re_login), ShadowToast.getTextOfLatestToast());
        assertNotNull(a.findViewById(R.id.et_account_login));
        assertTrue(login(phone, "xyz98765").isFinishing());
    }
}
