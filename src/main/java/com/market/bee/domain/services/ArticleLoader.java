/*
 * Wraps the article endpoints behind one lazily created instance. Each public method fills in
 * fixed values, such as a category type, a list type or a page size of 10, and forwards to the
 * Retrofit interface. It returns that call's Flowable without subscribing to it. Articles and
 * games share the article/articlePage list endpoint and the article category endpoint, and only a
 * type value of 2 or 1 tells them apart. The service proxy is the only state kept between calls.
 */
package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.market.bee.app.UrlConfig;
import com.market.bee.domain.bean.ArticleDetail;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.domain.bean.CateInfoBean;
import com.market.bee.domain.result.ListResult;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ArticleLoader {
    /**
     * Built once, when the holder creates the single instance. Every method of this class goes
     * through this proxy.
     */
    private ArticleService service = XApi.getInstance().getRetrofit(UrlConfig.getApiUrl(), true)
            .create(ArticleService.class);

    /**
     * Each method maps to one request. Retrofit leaves a null String argument out of the query or
     * form, so a null keyword sends no keyword parameter.
     */
    interface ArticleService {

        @GET("article")
        Flowable<SimpleResponse<List<CateInfoBean>>> getCateDatas(
                @Query("type") int type
        );

        @GET("article/articlePage")
        Flowable<SimpleResponse<ListResult<ArticleItemBean>>> getGameOrArticleDatas(
                @Query("type_id") int type_id,
                @Query("page") int page,
                @Query("type") int type,
                @Query("keyword") String keyword);

        @GET("user/myArticle")
        Flowable<SimpleResponse<ListResult<ArticleItemBean>>> requestMineArticles(
                @Query("page") int page, @Query("perpage") int perpage);

        /**
         * type is computed by ArticleLoader.toggleArticlePraise from the caller's current state.
         */
        @FormUrlEncoded
        @POST("article/zanArticle")
        Flowable<SimpleResponse<Object>> toggleArticlePraise(@Field("article_id") int article_id,
                                                      @Field("type") int type);

        @FormUrlEncoded
        @POST("article/delArticle")
        Flowable<SimpleResponse<Object>> delArticle(
                @Field("article_id") String article_id);

        @FormUrlEncoded
        @POST("article/articleCommentNew")
        Flowable<SimpleResponse<Object>> articleComment(@Field("article_id") String article_id,
                                                 @Field("content") String content,
                                                 @Field("comment_id") String comment_id,
                                                 @Field("user_ids") String user_ids,
                                                 @Field("images") String images);

        @FormUrlEncoded
        @POST("article/articleDetail")
        Flowable<SimpleResponse<ArticleDetail>> articleDetail(
                @Field("article_id") String article_id);
    }

    private ArticleLoader() {
        //空构造
    }

    /**
     * The nested holder class is loaded on the first getInstance call, so the instance and its
     * service are created then. Class loading makes that creation happen once.
     */
    private static class ArticleLoaderHolder {
        static ArticleLoader instance = new ArticleLoader();
    }

    public static ArticleLoader getInstance() {
        return ArticleLoaderHolder.instance;
    }

    //请求分类中心详情
    public Flowable<SimpleResponse<List<CateInfoBean>>> loadArticleCategories() {
        // Sends category type 2 here, while loadCategoryList and loadGameCategories send 1 to the
        // same endpoint.
        return service.getCateDatas(2);
    }

    //查看文章列表页面
    public Flowable<SimpleResponse<ListResult<ArticleItemBean>>> loadArticleList(int type_id, int page, String keyword) {
        return service.getGameOrArticleDatas(type_id, page, 2, keyword);
    }

    //查看游戏列表页面
    public Flowable<SimpleResponse<ListResult<ArticleItemBean>>> loadGameList(int type_id, int page, String keyword) {
        // type 1 here, as in loadGames; loadArticleList sends 2 to the same endpoint.
        return service.getGameOrArticleDatas(type_id, page, 1, keyword);
    }

    public Flowable<SimpleResponse<ListResult<ArticleItemBean>>> loadGames(int type_id, int page, String keyword) {
        return service.getGameOrArticleDatas(type_id, page, 1, keyword);
    }

    //获取分类列表
    public Flowable<SimpleResponse<List<CateInfoBean>>> loadCategoryList() {
        return service.getCateDatas(1);
    }

    //获取分类列表
    public Flowable<SimpleResponse<List<CateInfoBean>>> loadGameCategories() {
        return service.getCateDatas(1);
    }

    //获取用户的文章列表
    public Flowable<SimpleResponse<ListResult<ArticleItemBean>>> requestMineArticles(int page) {
        // The page size is fixed at 10, so callers choose only the page.
        return service.requestMineArticles(page, 10);
    }

    //点赞
    public Flowable<SimpleResponse<Object>> toggleArticlePraise(int article_id, int isPraise) {
        // Only the low bit of isPraise counts. For 0, ~0 & 1 is 1, so the type is 2 - 1 = 1. For
        // 1, ~1 & 1 is 0, so the type is 2. Any even value acts like 0 and any odd value like 1.
        return service.toggleArticlePraise(
                article_id,
                //根据当前点赞状态计算请求类型
                2 - (~isPraise & 1)
        );
    }

    //删除文章
    public Flowable<SimpleResponse<Object>> deleteArticle(String article_id) {
        // The article id goes as a string form field here, while the praise call takes an int.
        return service.delArticle(article_id);
    }

    //评论
    public Flowable<SimpleResponse<Object>> commentArticle(String article_id,
                                                    String content,
                                                    String comment_id,
                                                    String user_ids,
                                                    String images) {
        return service.articleComment(article_id, content, comment_id, user_ids, images);
    }

    /*根据文章id加载文章详情*/
    public Flowable<SimpleResponse<ArticleDetail>> getArticleDetail(String article_id) {
        return service.articleDetail(article_id);
    }
}
