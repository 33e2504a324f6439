// Stand-in for XDroidMvp's RequestHandler (cn.droidlover.xdroidmvp, not served): sees every request and response.
package cn.droidlover.xdroidmvp.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestHandler {
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    /** A null answer keeps the original response. */
    Response onAfterRequest(Response response, Interceptor.Chain chain);
}
