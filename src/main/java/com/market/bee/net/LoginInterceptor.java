/*
 * Checks each response after it arrives and passes every request through unchanged. It reads the
 * JSON code in the body, and if the code marks an expired login (700 or 701), it clears the user
 * session, shows a toast and opens the login page for a result on the top activity. This work is
 * posted to the main thread. One shared instance is obtained through getInstance.
 */
package com.market.bee.net;

import android.app.Activity;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.net.RequestHandler;

import com.talrato.thread.TaskExecutor;
import com.market.bee.app.ActivityStack;
import com.market.bee.app.UserSession;
import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.util2.FileUtils;
import com.market.bee.util2.ActivityNavigator;

import com.market.bee.page.account.AccountActivity;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * 登录拦截器
 */
public class LoginInterceptor implements RequestHandler {

    @Override
    public Request onBeforeRequest(Request request, Interceptor.Chain chain) {
        return request;
    }

    @Override
    public Response onAfterRequest(Response response, Interceptor.Chain chain) {
        try {
            if (response != null && response.body() != null) {
                BufferedSource source = response.body().source();
                // The whole body is buffered and a clone of the buffer is read, so the original
                // bytes stay unread and the body can still be consumed later.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                // The body must be a JSON object with an integer code. Any other body throws, and
                // the catch then returns the response as it came.
                JSONObject jo = new JSONObject(buffer.clone().readString(FileUtils.CHARSET));

                int code = jo.getInt("code");
                if (ErrorCodes.isLoginExpired(code)) {
                    // Clearing the session, showing the toast and navigating are posted to the
                    // main thread, where Android UI calls must run.
                    TaskExecutor.getInstance().postMain(new Runnable() {
                        @Override
                        public void run() {
                            // 清除用户信息
                            UserSession.clearUserInfo();

                            // 跳转到登录页
                            Activity topActivity = ActivityStack.getInstance().getTopActivity();
                            // If no activity is on the stack, the session is still cleared but no
                            // page opens.
                            if (topActivity != null) {
                                Toast.makeText(topActivity, "请重新登录", Toast.LENGTH_LONG).show();
                                ActivityNavigator.start(topActivity,
                                        AccountActivity.class,
                                        AccountActivity.buildExtras(AccountActivity.PAGE_LOGIN),
                                        RequestCodes.LOGIN);
                            }
                        }
                    });
                    // The expired response is not passed on; null is returned in its place, and
                    // the posted task runs afterwards on the main thread.
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public static LoginInterceptor getInstance() {
        return LoginInterceptor.SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes the holder class once, on the first call to getInstance, and the
     * instance is created only then.
     */
    private static class SingletonHolder {
        static LoginInterceptor INSTANCE = new LoginInterceptor();
    }

}
