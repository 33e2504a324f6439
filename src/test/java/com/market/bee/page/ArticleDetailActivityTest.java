/*
 * Opens ArticleDetailActivity on the bbs URL for article 2 against the test backend and drives its
 * comment bar, keyboard handling, bridge reply target and share sheet. Results are read from the
 * WebView's shadow (the last loaded URL and the registered JavaScript interface) and from
 * BackendState rows. Waiting uses until() from PostDetailActivityTest and StartApp.settle. The
 * reply test first posts a top-level comment through ArticleLoader to get an id to reply to, and
 * pidOf() later finds the new comment's pid in the comments table.
 */
package com.market.bee.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.market.bee.page.PostDetailActivityTest.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.market.bee.backend.BackendState;
import com.market.bee.domain.services.ArticleLoader;
import com.market.bee.web.client.JsBridge;
import com.market.bee.widget.dialog.ShareDialogFragment;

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
import org.robolectric.shadows.ShadowDisplay;

/**
 * Article page: the bbs page loads; the comment bar posts a comment and the page reloads its comments; a reply target
 * from the page's bridge makes the next comment a reply; a share is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Test
    public void commentBarPostsAndPageReloadsComments() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        // Each test builds the same intent: arg_url is the bbs URL plus the article query, and
        // articleId names the article.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("arg_url", UrlConfig.getBbsUrl() + "?article_id=2").putExtra("articleId", "2");
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.wv_common_web);
        // The page is expected to load the hash route /#/bbs with the article query kept.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/#/bbs?article_id=2"));

        ((EditText) activity.findViewById(R.id.ret_article_detail_comment)).setText("写得好");
        activity.findViewById(R.id.tv_article_detail_send).performClick();
        // Polls up to 100 times with 100 ms settles, about 10 seconds, until the WebView's last
        // load is the loadComment script call that the test expects after a successful post.
        for (int n = 0; n < 100 && !"javascript:loadComment()".equals(shadowOf(webView).getLastLoadedUrl()); n++) StartApp.settle(100);
        assertEquals("javascript:loadComment()", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void openKeyboardHidesTheBottomBarAndClosingShowsIt() throws Exception {
        StartApp.host();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("arg_url", UrlConfig.getBbsUrl() + "?article_id=2").putExtra("articleId", "2");
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        // The first global-layout dispatch runs at full display height. Shrinking the height by
        // 300 px and dispatching again stands in for an open keyboard, and the bottom bar must
        // then be gone.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        display.setHeight(height - 300);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, activity.findViewById(R.id.ly_article_detail_bottom).getVisibility());
        // Restoring the full height and dispatching again must bring the bottom bar back.
        display.setHeight(height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_article_detail_bottom).getVisibility());
    }

    @Test
    public void bridgeReplyTargetMakesTheNextCommentAReplyAndShareIsReported() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        // The target comment is posted directly through the loader and then found by content in
        // the backend's comments rows. If several rows match, the last one's id is kept, and if
        // none matches, target stays 0.
        ArticleLoader.getInstance().commentArticle("2", "楼主辛苦", "", "[]", "[]").blockingFirst();
        int target = 0;
        for (JsonObject c : BackendState.rows("comments")) if ("楼主辛苦".equals(c.get("content").getAsString())) target = c.get("id").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("arg_url", UrlConfig.getBbsUrl() + "?article_id=2").putExtra("articleId", "2");
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.wv_common_web);
        ((JsBridge) shadowOf(webView).getJavascriptInterface("verify")).replyComment("" + target);
        StartApp.settle(200);

        ((EditText) activity.findViewById(R.id.ret_article_detail_comment)).setText("同意楼上");
        activity.findViewById(R.id.tv_article_detail_send).performClick();
        // target is copied into a final local so the lambda below can read it.
        final int parent = target;
        // The new comment's pid must equal the target id, which shows that the reply target from
        // the bridge was applied to the next post.
        until(() -> pidOf("同意楼上") == parent);

        // The share count is read before the click, so the check below is relative to it.
        int shares = PostDetailActivityTest.num("articles", 2, "share_times");
        activity.findViewById(R.id.iv_article_detail_share).performClick();
        StartApp.settle(300);
        ShareDialogFragment sheet = (ShareDialogFragment) activity.getFragmentManager().findFragmentByTag("dialog_share");
        ((RecyclerView) sheet.getDialog().findViewById(R.id.share_rv)).getChildAt(4).performClick();
        until(() -> PostDetailActivityTest.num("articles", 2, "share_times") == shares + 1);
    }

    /**
     * Returns the pid of the first comments row whose content matches, or -1 when none does. Any
     * exception from reading the rows is rethrown wrapped in RuntimeException.
     */
    private static int pidOf(String content) {
        try {
            for (JsonObject c : BackendState.rows("comments")) if (content.equals(c.get("content").getAsString())) return c.get("pid").getAsInt();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return -1;
    }
}
