/*
 * Wraps the game home page endpoints behind one lazily created instance, covering game center tabs
 * and lists, comments, gifts, coupons, likes, shares and download counts. Each public method
 * forwards its arguments to one HomeService call and returns the Flowable without subscribing. No
 * request is made until the caller subscribes. Only loadGameInfo and loadGameGifts add values of
 * their own: a drive_type of 1 and a page size of 10. The service proxy is the only state, and all
 * calls share it.
 */
package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.market.bee.app.UrlConfig;
import com.market.bee.domain.bean.CateInfoBean;
import com.market.bee.domain.bean.Coupon;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.domain.bean.GameCenter;
import com.market.bee.domain.bean.GameCenterTab;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.bean.GameGift;
import com.market.bee.domain.bean.GameGiftInfo;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.domain.bean.GameRecommend;
import com.market.bee.domain.bean.GiftCode;
import com.market.bee.domain.bean.HomeActivities;
import com.market.bee.domain.bean.LongZhuCenter;
import com.market.bee.domain.bean.ReplyComment;
import com.market.bee.domain.result.ListResult;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 主页游戏相关的网络请求
 */
public class HomeLoader extends BaseLoader {

    /**
     * Built from the XApi Retrofit client for the API base URL when the single instance is
     * created. Every method below shares it.
     */
    private HomeService service = XApi.getInstance()
            .getRetrofit(UrlConfig.getApiUrl(), true)
            .create(HomeService.class);

    /**
     * Five calls post form-encoded fields, and the rest are GET requests with query parameters. A
     * null String argument, such as a missing comment_id or images value, is left out of the
     * request.
     */
    interface HomeService {

        /**
         * 获取游戏中心页面 tab标签栏数据
         */
        @GET("index/gameCenter")
        Flowable<SimpleResponse<GameCenterTab>> gameCenterTab();

        /**
         * 获取游戏中心页面
         */
        @GET("index/gameList")
        Flowable<SimpleResponse<GameCenter>> gameList(
                @Query("tab_id") int tab_id,
                @Query("page") int page,
                @Query("perpage") int perpage
        );

        /**
         * 获取分类标签
         */
        @GET("article")
        Flowable<SimpleResponse<List<CateInfoBean>>> getStoneCenterTab(
                @Query("type") int type,
                @Query("pid") int pid
        );

        /**
         * 用户评论点赞
         */
        @FormUrlEncoded
        @POST("index/commentZan")
        Flowable<SimpleResponse<Object>> gameCommentZan(
                @Field("comment_id") String comment_id,
                @Field("type") int type
        );

        /**
         * 获取评论列表
         */
        @GET("index/commentList")
        Flowable<SimpleResponse<GameComment>> gameCommentList(
                @Query("type") int type,
                @Query("type_id") int type_id,
                @Query("page") int page,
                @Query("perpage") int perpage,
                @Query("zan_sort") int zan_sort);


        /**
         * 获取游戏列表
         */
        @GET("index/shiqiGameList")
        Flowable<SimpleResponse<ListResult<GameBean>>> shiQiGameList(
                @Query("page") int page,
                @Query("perpage") int perpage,
                @Query("cate_id") int cateId
        );

        /**
         * 获取游戏中心隆中对列表
         */
        @GET("index/longZhuCenter")
        Flowable<SimpleResponse<LongZhuCenter>> longZhuCenter(
                @Query("cate_id") int cateId
        );

        /**
         * 获取评论的回复列表
         */
        @GET("index/replyCommentPage")
        Flowable<SimpleResponse<ReplyComment>> getReplyCommentList(
                @Query("comment_id") int comment_id,
                @Query("page") int page,
                @Query("perpage") int perpage
        );

        /**
         * 发布评论
         */
        @FormUrlEncoded
        @POST("index/gameComment")
        Flowable<SimpleResponse<Object>> gameComment(
                @Field("game_id") String game_id,
                @Field("content") String content,
                @Field("comment_id") String comment_id,
                @Field("user_ids") String user_ids,
                @Field("images") String images
        );

        /**
         * 获取游戏详情
         */
        @GET("index/gameInfo")
        Flowable<SimpleResponse<GameInfo>> gameInfo(
                @Query("game_id") int game_id,
                @Query("drive_type") int drive_type
        );

        /**
         * 上报分享
         */
        @FormUrlEncoded
        @POST("common/shareStatic")
        Flowable<SimpleResponse<Object>> shareStatic(
                @Field("type") int type,
                @Field("type_id") int type_id
        );

        /**
         * 获取游戏礼包列表
         */
        @GET("index/gameGiftList")
        Flowable<SimpleResponse<ListResult<GameGift>>> getGameGiftList(
                @Query("page") int page,
                @Query("perpage") int perpage,
                @Query("game_id") int game_id
        );

        /**
         * 首页活动
         */
        @GET("index/activity")
        Flowable<SimpleResponse<ListResult<HomeActivities>>> gameHomeRank(
                @Query("page") int page,
                @Query("perpage") int perpage
        );

        /**
         * 游戏首页推荐
         */
        @GET("index/recommend")
        Flowable<SimpleResponse<GameRecommend>> gameRecommend();

        /**
         * 获取精选游戏
         */
        @GET("index/selected")
        Flowable<SimpleResponse<ListResult<GameBean>>> gameSelected(
                @Query("page") int page,
                @Query("perpage") int perpage
        );

        /**
         * 点击游戏喜欢按钮
         */
        @FormUrlEncoded
        @POST("index/gameLike")
        Flowable<SimpleResponse<Object>> gameLike(
                @Field("game_id") String game_id,
                @Field("status") int status
        );

        /**
         * 游戏下载记录
         */
        @FormUrlEncoded
        @POST("index/download")
        Flowable<SimpleResponse<Object>> downloadCount(
                @Field("game_id") String game_id,
                @Field("platform") int platform
        );

        /**
         * 获取礼包详情
         */
        @GET("index/gameGiftInfo")
        Flowable<SimpleResponse<GameGiftInfo>> gameGiftInfo(
                @Query("gift_id") int gift_id
        );

        /**
         * 显示游戏礼包激活码
         */
        @GET("index/getGiftCode")
        Flowable<SimpleResponse<GiftCode>> getGiftCode(
                @Query("gift_id") int gift_id
        );

        /**
         * 获取游戏优惠券列表
         */
        @GET("index/gameCouponList")
        Flowable<SimpleResponse<ListResult<Coupon>>> gameCouponList(
                @Query("page") int page,
                @Query("perpage") int perpage,
                @Query("game_id") int game_id
        );

        /**
         * 领取优惠券
         */
        @GET("index/getCoupon")
        Flowable<SimpleResponse<Object>> getCoupon(
                @Query("coupon_id") int coupon_id
        );
    }


    private HomeLoader() {
        //空构造
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the instance and its
     * service exactly once.
     */
    private static class HomeLoaderHolder {
        static HomeLoader instance = new HomeLoader();
    }

    public static HomeLoader getInstance() {
        return HomeLoaderHolder.instance;
    }

    /**
     * cateId goes out as cate_id, and page and perpage are sent as given.
     */
    public Flowable<SimpleResponse<ListResult<GameBean>>> loadShiQiGames(int page, int perpage, int cateId) {
        return service.shiQiGameList(page, perpage, cateId);
    }


    /**
     * Takes no arguments, and yields one GameCenterTab object rather than a list.
     */
    public Flowable<SimpleResponse<GameCenterTab>> loadGameCenterTab() {
        return service.gameCenterTab();
    }

    public Flowable<SimpleResponse<GameCenter>> loadGameList(int tab_id, int page, int perpage) {
        return service.gameList(tab_id, page, perpage);
    }

    /**
     * Calls the same article endpoint as ArticleLoader's category calls, but lets the caller pick
     * the type and adds a pid parameter.
     */
    public Flowable<SimpleResponse<List<CateInfoBean>>> loadStoneCenterTab(int type,int pid) {
        return service.getStoneCenterTab(type,pid);
    }

    /**
     * cateId is sent as the cate_id query parameter.
     */
    public Flowable<SimpleResponse<LongZhuCenter>> loadLongZhuCenter(int cateId) {
        return service.longZhuCenter(cateId);
    }

    /**
     * Pages through the replies under one comment. Here comment_id is an int, while zanGameComment
     * and commentGame take comment ids as strings.
     */
    public Flowable<SimpleResponse<ReplyComment>> loadReplyComments(int comment_id, int page, int perpage) {
        return service.getReplyCommentList(comment_id, page, perpage);
    }

    /**
     * zan_sort and the other four values pass through as query parameters. type and type_id come
     * from the caller rather than being fixed as in ArticleLoader.
     */
    public Flowable<SimpleResponse<GameComment>> loadGameComments(int type, int type_id, int page, int perpage, int zan_sort) {
        return service.gameCommentList(type, type_id, page, perpage, zan_sort);
    }

    //首页活动
    public Flowable<SimpleResponse<ListResult<HomeActivities>>> loadHomeRank(int page, int perpage) {
        // Calls index/activity and yields one page of HomeActivities.
        return service.gameHomeRank(page, perpage);
    }

    //首页推荐
    public Flowable<SimpleResponse<GameRecommend>> loadRecommend() {
        return service.gameRecommend();
    }

    //游戏中心精选
    public Flowable<SimpleResponse<ListResult<GameBean>>> loadSelectedGames(int page, int perpage) {
        // The caller sets both the page and the page size, unlike
        // ArticleLoader.requestMineArticles, which fixes the size at 10.
        return service.gameSelected(page, perpage);
    }

    public Flowable<SimpleResponse<GameInfo>> loadGameInfo(int game_id) {
        // drive_type is always sent as 1, and callers cannot change it.
        return service.gameInfo(game_id, 1);
    }

    public Flowable<SimpleResponse<Object>> shareGame(int type, int type_id) {
        // Reports a share with type and type_id as form fields, and the result body is untyped.
        return service.shareStatic(type, type_id);
    }

    public Flowable<SimpleResponse<ListResult<GameGift>>> loadGameGifts(int page, int game_id) {
        // Requests the same gift list as loadGameGiftsPage with perpage fixed at 10. For example,
        // loadGameGifts(2, g) sends what loadGameGiftsPage(2, 10, g) sends.
        return service.getGameGiftList(page, 10, game_id);
    }

    public Flowable<SimpleResponse<GiftCode>> loadGiftCode(int gift_id) {
        // Fetches the code for one gift, sending its id as a GET query.
        return service.getGiftCode(gift_id);
    }

    public Flowable<SimpleResponse<ListResult<GameGift>>> loadGameGiftsPage(int page, int perpage, int game_id) {
        return service.getGameGiftList(page, perpage, game_id);
    }

    public Flowable<SimpleResponse<Object>> countDownload(String game_id, int platform) {
        // Posts game_id and platform as form fields, and passes platform through with no check.
        return service.downloadCount(game_id, platform);
    }

    public Flowable<SimpleResponse<GameGiftInfo>> loadGameGiftInfo(int gift_id) {
        // gift_id goes as a query parameter, and loadGiftCode takes the same id for a different
        // endpoint.
        return service.gameGiftInfo(gift_id);
    }

    public Flowable<SimpleResponse<Object>> likeGame(String game_id, int status) {
        // status is forwarded unchanged. Unlike ArticleLoader.toggleArticlePraise, this method
        // derives nothing from its flag.
        return service.gameLike(game_id, status);
    }

    public Flowable<SimpleResponse<Object>> commentGame(String game_id,
                                                 String content,
                                                 String comment_id,
                                                 String user_ids,
                                                 String images) {
        // A null comment_id, user_ids or images drops that field from the form. Their format is
        // left to the caller, unlike ArticlePublishLoader.publishShortArticle, which builds the
        // JSON arrays itself.
        return service.gameComment(game_id, content, comment_id, user_ids, images);
    }

    public Flowable<SimpleResponse<Object>> zanGameComment(String comment_id, int type) {
        // type is passed through unchanged, unlike ArticleLoader.toggleArticlePraise, which
        // derives it from a flag.
        return service.gameCommentZan(comment_id, type);
    }

    public Flowable<SimpleResponse<ListResult<Coupon>>> loadGameCoupons(int page, int perpage, int game_id) {
        // Uses the same paging shape as loadGameGiftsPage: page and perpage come first, then
        // game_id.
        return service.gameCouponList(page, perpage, game_id);
    }

    public Flowable<SimpleResponse<Object>> claimCoupon(int coupon_id) {
        // The coupon id goes out as a GET query parameter, not as a form field.
        return service.getCoupon(coupon_id);
    }
}
