/*
 * Fetches app configuration through one lazily created instance: the version check, the upload
 * credential and the splash screen data. Each public method forwards to a matching Retrofit call.
 * Only getQiNiuInfo adds an argument of its own, the current user's id.
 */
package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.market.bee.app.UrlConfig;
import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.QiNiuBean;
import com.market.bee.domain.bean.SplashDataBean;
import com.market.bee.domain.bean.VersionInfoBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 与应用配置相关的网络操作
 * 例如：版本更新、七牛token及启动页相关信息
 */
public class ConfigLoader extends BaseLoader {

    /**
     * Created when the holder builds the single instance, using the API base URL.
     */
    private ConfigLoaderService service = XApi.getInstance().getRetrofit(UrlConfig.getApiUrl(), true)
            .create(ConfigLoaderService.class);


    interface ConfigLoaderService {

        @GET("index/version")
        Flowable<SimpleResponse<VersionInfoBean>> checkVersion();

        /**
         * Posted as a form, so the user id travels in the request body. A null id leaves the field
         * out.
         */
        @FormUrlEncoded
        @POST("upload")
        Flowable<SimpleResponse<QiNiuBean>> getQiNiuInfo(
                @Field("user_id") String userId
        );

        @GET("index/startImg")
        Flowable<SimpleResponse<SplashDataBean>> requestSplashData();

    }

    private ConfigLoader() {
        //空构造--单例模式，防止外部实例化
    }

    /**
     * Loaded on the first getInstance call, so the instance is created once and exists from then
     * on.
     */
    private static class ConfigLoaderHolder {
        static ConfigLoader instance = new ConfigLoader();
    }

    public static ConfigLoader getInstance() {
        return ConfigLoaderHolder.instance;
    }

    /**
     * 检查更新
     */
    public Flowable<SimpleResponse<VersionInfoBean>> checkVersion() {
        return service.checkVersion();
    }

    /**
     * 获取七牛云图片上传唯一凭证
     */
    public Flowable<SimpleResponse<QiNiuBean>> getQiNiuInfo() {
        // The user id is read when this method is called, not when the returned Flowable is subscribed,
        // so it reflects the session at call time.
        String id = UserSession.getUserInfo().getId();
        return service.getQiNiuInfo(id);
    }

    /**
     * 获取开屏页面相关数据
     */
    public Flowable<SimpleResponse<SplashDataBean>> requestSplashData() {
        return service.requestSplashData();
    }

}
