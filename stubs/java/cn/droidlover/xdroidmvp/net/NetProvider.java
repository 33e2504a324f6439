// Stand-in for XDroidMvp's NetProvider (cn.droidlover.xdroidmvp, not served): the app's network settings read by XApi.
package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {
    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    /** Returns true when the error was handled here and the subscriber's onFail is skipped. */
    boolean handleError(NetError error);

    boolean dispatchProgressEnable();
}
