/*
 * Sends usage reports for activation, game downloads and app downloads to the plain API URL. A
 * lazily created singleton holds the Retrofit proxy. Its public methods fill in the device id or a
 * fixed platform code where needed, and each form post goes out when its Flowable is subscribed.
 */
package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.market.bee.app.AppContext;
import com.market.bee.app.UrlConfig;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 统计
 */
public class StatisticsLoader extends BaseLoader {
    /**
     * Set once in the private constructor and reused for every report.
     */
    private StatisticsService statisticsService;

    interface StatisticsService {

        /**
         * 激活统计
         * @param mac
         * @return
         */
        @FormUrlEncoded
        @POST("index/activityStatistics")
        Flowable<SimpleResponse<Object>> activateStatic(@Field("mac") String mac);

        /**
         * 游戏下载统计
         * @param game_id
         * @return
         */
        @FormUrlEncoded
        @POST("index/download")
        Flowable<SimpleResponse<Object>> gameDownloadStat(@Field("game_id") String game_id);

        /**
         * 应用下载统计
         * @param platform 平台
         * @return
         */
        @FormUrlEncoded
        @POST("index/downloadStatistics")
        Flowable<SimpleResponse<Object>> appDownloadStat(@Field("platform") int platform);
    }

    private StatisticsLoader() {
        // Goes through BaseLoader.createService, so needParam is true, and always uses the
        // non-HTTPS API URL regardless of environment.
        statisticsService = createService(UrlConfig.getApiUrl(), StatisticsService.class);
    }

    static class StatisticsLoaderHolder {
        /**
         * Created on the first getInstance call, through JVM class initialisation.
         */
        static StatisticsLoader instance = new StatisticsLoader();
    }

    public static StatisticsLoader getInstance() {
        return StatisticsLoaderHolder.instance;
    }

    /**
     * 激活统计
     * @return
     */
    public Flowable<SimpleResponse<Object>> reportActivation() {
        // The device id is read when this method runs, not at subscription, and is posted under
        // the form field "mac".
        return statisticsService.activateStatic(AppContext.getInstance().getDeviceId());
    }

    /**
     * 游戏下载统计
     * @param gameId
     * @return
     */
    public Flowable<SimpleResponse<Object>> reportGameDownload(String gameId) {
        // The game id is forwarded as a string form field with no checks.
        return statisticsService.gameDownloadStat(gameId);
    }

    /**
     * 应用下载统计
     * @return
     */
    public Flowable<SimpleResponse<Object>> reportAppDownload() {
        // The platform field is always the constant 1; callers cannot choose another value.
        return statisticsService.appDownloadStat(1);
    }
}
