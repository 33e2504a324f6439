/*
 * Loads mall data through the instance held by MallLoaderHolder. It fetches one page of the shop
 * index with a fixed page size of 10, and one goods detail by id.
 */
package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.market.bee.app.UrlConfig;
import com.market.bee.domain.bean.GoodsDetailBean;
import com.market.bee.domain.bean.MallBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class MallLoader extends BaseLoader {
    private MallServices service = createService(UrlConfig.getApiUrl(), MallServices.class);

    interface MallServices {
        //首页商品列表
        @GET("shop/index")
        Flowable<SimpleResponse<MallBean>> requestMallDatas(
                @Query("page") int page, @Query("perpage") int perpage);

        /**
         * 获取商品详情
         */
        @GET("shop/detail")
        Flowable<SimpleResponse<GoodsDetailBean>> requestGoodsDetail(
                @Query("goods_id") int goods_id
        );
    }

    /**
     * Loaded on the first getInstance call, which creates the instance and its service proxy then.
     */
    static class MallLoaderHolder {
        static MallLoader instance = new MallLoader();
    }

    public static MallLoader getInstance() {
        return MallLoaderHolder.instance;
    }


    public Flowable<SimpleResponse<MallBean>> loadMallData(int page) {
        // Only the page varies, and perpage is always 10.
        return service.requestMallDatas(page, 10);
    }

    public Flowable<SimpleResponse<GoodsDetailBean>> loadGoodsDetail(int goodsId) {
        // goodsId is sent as the goods_id query parameter.
        return service.requestGoodsDetail(goodsId);
    }
}
