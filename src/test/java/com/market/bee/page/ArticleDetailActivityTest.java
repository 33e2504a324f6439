package com.market.bee.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UrlConfig;
import com.market.bee.app.UserSession;
import com.market.bee.domain.services.UserInfoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Article page: the bbs page of the article loads; the comment bar posts a comment and the page reloads its comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Test
    public void commentBarPostsAndPageReloadsComments() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("arg_url", UrlConfig.getBbsUrl() + "?article_id=2").putExtra("articleId", "2");
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.wv_common_web);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/#/bbs?article_id=2"));

        ((EditText) activity.findViewById(R.id.ret_article_detail_comment)).setText("写得好");
        activity.findViewById(R.id.tv_article_detail_send).performClick();
        for (int n = 0; n < 100 && !"javascript:loadComment()".equals(shadowOf(webView).getLastLoadedUrl()); n++) StartApp.settle(100);
        assertEquals("javascript:loadComment()", shadowOf(webView).getLastLoadedUrl());
    }
}
