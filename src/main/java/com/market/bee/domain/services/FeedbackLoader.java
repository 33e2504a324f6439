package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.market.bee.app.UrlConfig;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @desc: 与意见反馈相关的接口
 */
public class FeedbackLoader extends BaseLoader {
    private FeedbackService service = XApi.getInstance().getRetrofit(UrlConfig.getApiUrl(),
            true)
            .create(FeedbackService.class);

    private FeedbackLoader() {
        //空构造--单例模式，防止外部实例化
    }

    private static class FeedbackLoaderHolder {
        static FeedbackLoader instance = new FeedbackLoader();
    }

    public static FeedbackLoader getInstance() {
        return FeedbackLoaderHolder.instance;
    }

    /**
     * Only reachable through FeedbackLoader.feedback; the interface is private to this class.
     */
    private interface FeedbackService {
        /**
         * 意见反馈
         */
        @FormUrlEncoded
        @POST("user/feedback")
        Flowable<SimpleResponse<Object>> feedback(@Field("type") String type,
                                           @Field("content") String content,
                                           @Field("phone") String phone,
                                           @Field("qq") String qq,
                                           @Field("images") String images);
    }

    /**
     * 意见反馈
     */
    public Flowable<SimpleResponse<Object>> feedback(String type, String content, String phone, String qq, String images) {
        // All five values go through unchanged; images is one string whose format is set by the
        // caller, and a null value is left out of the form.
        return service.feedback(type, content, phone, qq, images);
    }
}
