/*
 * Searches games through one lazily created instance. It sends the page, the keyword and a fixed
 * type of 1 to article/articlePage, and parses the items as GameBeanV2.
 */
package com.market.bee.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.market.bee.app.UrlConfig;
import com.market.bee.domain.bean.GameBeanV2;
import com.market.bee.domain.result.ListResult;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class GameLoader extends BaseLoader {

    /**
     * Obtained through createService with the API base URL, unlike ArticleLoader, which builds its
     * proxy from XApi directly.
     */
    private GameService service = createService(UrlConfig.getApiUrl(), GameService.class);

    interface GameService {
        @GET("article/articlePage")
        Flowable<SimpleResponse<ListResult<GameBeanV2>>> searchGameData(
                @Query("page") int page,
                @Query("keyword") String keyword,
                @Query("type") int type
        );
    }

    private GameLoader() {
        //空构造
    }

    private static class GameLoaderHolder {
        static GameLoader instance = new GameLoader();
    }

    public static GameLoader getInstance() {
        return GameLoaderHolder.instance;
    }

    public Flowable<SimpleResponse<ListResult<GameBeanV2>>> searchGame(int page, String keyword) {
        // Sends no type_id, unlike ArticleLoader.loadGames, which calls the same endpoint with a
        // category.
        return service.searchGameData(page, keyword, 1);
    }
}
