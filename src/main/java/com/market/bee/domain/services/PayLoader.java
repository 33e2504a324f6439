/*
 * Exposes the payment endpoints (order submission, Alipay, WeChat Pay, H5 page address, recharge)
 * as Flowable streams through one lazily created singleton. The constructor picks the base URL
 * from the environment and builds the Retrofit proxy once. Each public method only forwards its
 * arguments to that proxy. No scheduler is applied, so callers choose the threads.
 */
package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.market.bee.app.EnvConfig;
import com.market.bee.app.UrlConfig;
import com.market.bee.bean.AppInfo;
import com.market.bee.domain.bean.Recharge;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PayLoader extends BaseLoader {
    /**
     * Built once in the constructor and shared by every call on the singleton.
     */
    private PayService payService;

    interface PayService {
        @FormUrlEncoded
        @POST("shop/submitOrder")
        Flowable<SimpleResponse<Object>> requestBuyGoods(@Field("goods_id") int goodsId, @Field("pay_password") String pay_password);

        /**
         * alipay 支付宝
         * @param price
         * @param order_num
         * @return
         */
        @GET("pay/aliPay")
        Flowable<SimpleResponse<Object>> getAliPay(@Query("price") String price, @Query("order_num") String order_num);

        /**
         * weChat 微信
         * @param price
         * @param order_num
         * @return
         */
        @GET("pay/wxPay")
        Flowable<SimpleResponse<AppInfo>> getWxPay(@Query("price") String price, @Query("order_num") String order_num);

        /**
         * 获取 h5
         * @return
         */
        @GET("pay/h5Url")
        Flowable<SimpleResponse<Object>> getH5Url();

        /**
         * 充值
         * @param amount
         * @return
         */
        @GET("pay/recharge")
        Flowable<SimpleResponse<Recharge>> recharge(@Query("amount") int amount);

    }
    /**
     * The JVM initialises this holder class only on the first getInstance call, so the loader and
     * its proxy are built at that moment, and only once.
     */
    private static class PayLoaderHolder {
        static PayLoader instance = new PayLoader();
    }

    public static PayLoader getInstance() {
        return PayLoaderHolder.instance;
    }

    private PayLoader() {
        // Equivalent to !(isProd || isBox): any environment that is neither prod nor box counts as
        // debug.
        boolean isDebug = EnvConfig.isProd() || EnvConfig.isBox() ? false : true;
        // Debug uses the plain API URL and prod or box uses the HTTPS one, e.g. isProd() true
        // gives isDebug false and getHttpsApiUrl(). This is the same call createService(url,
        // PayService.class) would make, with needParam true.
        payService = XApi.getInstance().getRetrofit(isDebug ? UrlConfig.getApiUrl() : UrlConfig.getHttpsApiUrl(), true).create(PayService.class);
    }

    /**
     * Retrofit's Flowable is cold, so the form post is sent only when the stream is subscribed.
     */
    public Flowable<SimpleResponse<Object>> requestBuyGoods(int goodsId, String pay_password) {
        return payService.requestBuyGoods(goodsId, pay_password);
    }

    public Flowable<SimpleResponse<Object>> aliPay(String price, String order_num) {
        return payService.getAliPay(price, order_num);
    }

    public Flowable<SimpleResponse<AppInfo>> wxPay(String price, String order_num) {
        return payService.getWxPay(price, order_num);
    }

    public Flowable<SimpleResponse<Object>> h5Url() {
        return payService.getH5Url();
    }

    /**
     * The amount goes out as an int query parameter, unchanged.
     */
    public Flowable<SimpleResponse<Recharge>> recharge(int amount) {
        return payService.recharge(amount);
    }

}
