/*
 * Checks that UserSession's login and logout each send exactly one LOGIN_STATUS_CHANGED message
 * through MessageDispatcher, and that isLoggedIn follows them.
 */
package com.market.bee.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.event.MessageCodes;
import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

/** Logging in stores the user and tells listeners; logging out clears it and tells them again. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private final List<Integer> heard = new ArrayList<>();
    /**
     * Records each delivered message's what code, so the list size counts deliveries.
     */
    private final MessageListener listener = m -> heard.add(m.what);

    @Test
    public void loginAndLogoutBroadcastTheLoginState() {
        MessageDispatcher.getInstance().register(MessageCodes.LOGIN_STATUS_CHANGED, listener);
        UserInfoBean user = new UserInfoBean();
        user.setToken("t-1");
        user.setPhone("13800000001");
        UserSession.onLogin(user);
        // Runs any message posted to the main looper before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserSession.isLoggedIn());
        // The login produced exactly one message.
        assertEquals(1, heard.size());

        UserSession.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSession.isLoggedIn());
        // The logout adds a second one, so neither call sends more than one.
        assertEquals(2, heard.size());
    }
}
