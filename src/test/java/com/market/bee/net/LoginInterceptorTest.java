/*
 * Checks the login interceptor path against the test backend by running UserInfoLoader and
 * MsgLoader flowables through a BasePresenter's requestData transformer and collecting the first
 * success or NetError. One test logs in and sees a notices call succeed. It then caches a stale
 * token and sees the call fail and the session end. The other test logs in with a stale token,
 * opens the messages screen, and expects a login screen, a toast and a logged-out session.
 */
package com.market.bee.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.services.MsgLoader;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.account.AccountActivity;
import com.market.bee.page.message.MyMessagesActivity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Loader calls reach the backend with the global params (the session's token); a 700 answer clears the session, and on a
 * screen it also toasts and opens the login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {
    /**
     * One presenter serves every call, and only its requestData transformer is used.
     */
    private final BasePresenter<?> presenter = new BasePresenter<>();

    /**
     * Returns the data on success or the NetError on failure, whichever the subscriber records
     * first. It polls up to 300 times at 50 ms, about 15 seconds, idling the main looper each time
     * so results posted there get delivered. If nothing arrives, got.get(0) throws
     * IndexOutOfBoundsException.
     */
    private <T> Object answer(io.reactivex.Flowable<cn.droidlover.xdroidmvp.net.SimpleResponse<T>> call, Class<T> cls)
            throws InterruptedException {
        List<Object> got = new ArrayList<>();
        call.compose(presenter.requestData(cls)).subscribe(new ApiSubscriber<T>() {
            @Override
            public void onSuccess(T data) {
                got.add(data);
            }

            @Override
            protected void onFail(NetError error) {
                got.add(error);
            }
        });
        for (int n = 0; n < 300 && got.isEmpty(); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got.get(0);
    }

    @Test
    public void callsCarryTheSessionAndA700ClearsIt() throws Exception {
        StartApp.backendUrl();
        UserInfoBean user = (UserInfoBean) answer(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1"),
                UserInfoBean.class);
        UserSession.onLogin(user);
        // A null class is passed for the notices call, and only the result type is checked: a List
        // on success.
        assertTrue(answer(MsgLoader.getInstance().loadUnreadNotices(), null) instanceof List);

        user.setToken("stale-token");
        // The user is cached with the stale token, so the next call's global params carry it.
        UserSession.cacheUserInfo(user);
        assertTrue(answer(MsgLoader.getInstance().loadUnreadNotices(), null) instanceof NetError);
        // This extra idle runs whatever the 700 handling posted to the main looper before the
        // session state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void a700WhileAScreenShowsTakesTheUserToTheLogin() throws Exception {
        StartApp.host();
        // blockingFirst runs the login synchronously, and the stale token is set before onLogin so
        // the screen's first calls send it.
        UserInfoBean user = UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data;
        user.setToken("stale-token");
        UserSession.onLogin(user);
        MyMessagesActivity screen = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        Intent next = StartApp.runUntilStarted(screen);
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
    }
}
