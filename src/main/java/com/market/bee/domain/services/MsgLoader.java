/*
 * Reads and updates message center notices through one lazily created instance. It fetches a page
 * of notices of one type and the unread counts, and marks a type as read. Every method forwards
 * straight to a GET call.
 */
package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.market.bee.app.UrlConfig;
import com.market.bee.domain.bean.NoticeItemBean;
import com.market.bee.domain.bean.NoticeUnreadBean;
import com.market.bee.domain.result.ListResult;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class MsgLoader extends BaseLoader {
    /**
     * Obtained through createService with the API base URL when the single instance is built.
     */
    private MsgServices service = createService(UrlConfig.getApiUrl(), MsgServices.class);

    interface MsgServices {
        //消息中心相关，二级页面
        @GET("user/getSystemNoticeList")
        Flowable<SimpleResponse<ListResult<NoticeItemBean>>> getCertainNoticeDatas(
                @Query("type") int type, @Query("page") int page);

        /**
         * 获取消息各个未读数量
         */
        @GET("user/getNoticeCount")
        Flowable<SimpleResponse<List<NoticeUnreadBean>>> getUnreadNoticeDatas();

        /**
         * 设置消息为已读
         */
        @GET("user/setNoticeRead")
        Flowable<SimpleResponse<Object>> markMessageRead(@Query("type") int type);
    }


    private MsgLoader() {
        //空构造
    }

    /**
     * getInstance can still reach the holder's private field, because both sit in the same
     * top-level class.
     */
    private static class MsgLoaderHolder {
        private static MsgLoader instance = new MsgLoader();
    }

    public static MsgLoader getInstance() {
        return MsgLoaderHolder.instance;
    }

    public Flowable<SimpleResponse<ListResult<NoticeItemBean>>> loadNoticePage(int type, int page) {
        // Sends only type and page, with no perpage parameter.
        return service.getCertainNoticeDatas(type, page);
    }

    public Flowable<SimpleResponse<List<NoticeUnreadBean>>> loadUnreadNotices() {
        return service.getUnreadNoticeDatas();
    }

    public Flowable<SimpleResponse<Object>> markMessageRead(int type) {
        // The read mark is sent as a GET request with type as its query parameter.
        return service.markMessageRead(type);
    }
}
