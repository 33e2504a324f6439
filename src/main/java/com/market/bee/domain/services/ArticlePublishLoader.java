/*
 * Sends new posts to the article/subArticle endpoint through one lazily created instance. The long
 * form passes each argument through as it is. publishShortArticle first turns the image and user
 * id lists into JSON array strings and takes the first image as img_path. It then calls the same
 * endpoint without a title. Nothing is sent until the returned Flowable is subscribed.
 */
package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talrato.util.CollectionUtils;
import com.google.gson.Gson;
import com.market.bee.app.UrlConfig;
import com.market.bee.domain.bean.ArticleItemBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ArticlePublishLoader extends BaseLoader {
    private ArticlePublishLoader() {
        //空构造
    }

    /**
     * Loaded on the first getInstance call, which creates the instance once. The instance's field
     * initializer creates the service proxy at the same time.
     */
    private static class ArticlePublishLoaderHolder {
        static ArticlePublishLoader instance = new ArticlePublishLoader();
    }

    public static ArticlePublishLoader getInstance() {
        return ArticlePublishLoaderHolder.instance;
    }

    /**
     * Created per instance with the API base URL. There is one instance, so there is one proxy.
     */
    private ArticlePublishService service = XApi.getInstance().getRetrofit(UrlConfig.getApiUrl(), true)
            .create(ArticlePublishService.class);

    @Deprecated
    public Flowable<SimpleResponse<ArticleItemBean>> publishArticle(int type_id,
                                                             String title,
                                                             String img_path,
                                                             String content,
                                                             String plain_content,
                                                             String video_path) {
        // The arguments go through unchanged, and a null String is left out of the form.
        return service.publish(type_id, title, img_path, content, plain_content, video_path);
    }

    public Flowable<SimpleResponse<ArticleItemBean>> publishShortArticle(int type_id, String content,
                                                                  String plain_content,
                                                                  String video_path,
                                                                  List<String> image,
                                                                  List<String> user_ids) {
        // These stay null unless they are filled below, and Retrofit omits null fields. So a post
        // with no images, or with no listed users, sends no images, img_path or user_ids field.
        String images = null;
        String img_path = null;
        String ids = null;
        if (CollectionUtils.isNotEmpty(image)) {
            // For example, a list of a.jpg and b.jpg becomes the string ["a.jpg","b.jpg"], and
            // img_path becomes a.jpg, the first entry.
            images = new Gson().toJson(image);
            img_path = image.get(0);
        }
        if (CollectionUtils.isNotEmpty(user_ids)) {
            // Serialized the same way as the images, as one JSON array string.
            ids = new Gson().toJson(user_ids);
        }
        return service.publishShortPost(type_id, content, plain_content, img_path, video_path, images, ids);
    }

    interface ArticlePublishService {
        //长文章发布
        @FormUrlEncoded
        @POST("article/subArticle")
        Flowable<SimpleResponse<ArticleItemBean>> publish(@Field("type_id") int type_id,
                                                   @Field("title") String title,
                                                   @Field("img_path") String img_path,
                                                   @Field("content") String content,
                                                   @Field("plain_content") String plain_content,
                                                   @Field("video_path") String video_path);

        //短文章发布
        @FormUrlEncoded
        @POST("article/subArticle")
        Flowable<SimpleResponse<ArticleItemBean>> publishShortPost(@Field("type_id") int type_id,
                                                            @Field("content") String content,
                                                            @Field("plain_content") String plain_content,
                                                            @Field("img_path") String img_path,
                                                            @Field("video_path") String video_path,
                                                            @Field("images") String images,
                                                            @Field("user_ids") String user_ids);
    }
}
