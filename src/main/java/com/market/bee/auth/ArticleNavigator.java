package com.market.bee.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.market.bee.page.ArticleDetailActivity;
import com.market.bee.page.CommonWebActivity;
import com.market.bee.page.PostDetailActivity;
import com.market.bee.page.gamedetail.GameDetailActivity;
import com.market.bee.util2.ActivityNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens what banners, activities and lists point at. A nav_content is JSON:
 * {"type":"game","id":1}, {"type":"article","id":2,"content_mode":0} or {"type":"url","url":"..."}.
 */
public class ArticleNavigator {

    public static void navigate(Activity activity, String navContent) {
        if (activity == null || TextUtils.isEmpty(navContent)) {
            return;
        }
        try {
            JSONObject nav = new JSONObject(navContent);
            switch (nav.optString("type")) {
                case "game":
                    GameDetailActivity.launch2(activity, String.valueOf(nav.optInt("id")));
                    break;
                case "article":
                    openArticle(activity, nav.optInt("id"), nav.optInt("content_mode"));
                    break;
                case "url":
                    open(activity, nav.optString("url"));
                    break;
            }
        } catch (JSONException ignored) {
        }
    }

    /** Content mode 0 is a long article shown as a web page; the other modes are native posts. */
    public static void openArticle(Activity activity, int id, int contentMode) {
        if (contentMode == 0) {
            ArticleDetailActivity.startArticleDetail(activity, id);
        } else {
            PostDetailActivity.start(activity, id);
        }
    }

    /** Opens an H5 page. */
    public static void open(Activity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_url", url);
        ActivityNavigator.start(activity, CommonWebActivity.class, bundle);
    }
}
