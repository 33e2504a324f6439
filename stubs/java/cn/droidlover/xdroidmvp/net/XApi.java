// Stand-in for XDroidMvp's XApi (cn.droidlover.xdroidmvp, not served): builds Retrofit over OkHttp and Gson with the
// registered NetProvider's interceptors, request handler, timeouts and logging; offers the error and thread transformers.
package cn.droidlover.xdroidmvp.net;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {
    private static final XApi INSTANCE = new XApi();
    private static NetProvider provider;
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static XApi getInstance() {
        return INSTANCE;
    }

    public static void registerProvider(NetProvider netProvider) {
        provider = netProvider;
    }

    public static NetProvider getCommonProvider() {
        return provider;
    }

    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        String key = baseUrl + useRx;
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(newClient())
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofit = builder.build();
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }

    private OkHttpClient newClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (provider == null) return builder.build();
        if (provider.configConnectTimeoutMills() > 0)
            builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
        if (provider.configReadTimeoutMills() > 0)
            builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
        if (provider.configCookie() != null) builder.cookieJar(provider.configCookie());
        provider.configHttps(builder);
        final RequestHandler handler = provider.configHandler();
        if (handler != null) {
            builder.addInterceptor(chain -> {
                Request request = handler.onBeforeRequest(chain.request(), chain);
                Response response = chain.proceed(request != null ? request : chain.request());
                Response handled = handler.onAfterRequest(response, chain);
                return handled != null ? handled : response;
            });
        }
        if (provider.configInterceptors() != null) {
            for (okhttp3.Interceptor interceptor : provider.configInterceptors()) builder.addInterceptor(interceptor);
        }
        if (provider.configLogEnable()) {
            builder.addNetworkInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                Log.d("XApi", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                return response;
            });
        }
        return builder.build();
    }

    /** Turns any failure into a NetError. */
    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.onErrorResumeNext((Throwable e) -> Flowable.<T>error(NetError.from(e)));
    }

    /** Works on the io threads, answers on the main thread. */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
