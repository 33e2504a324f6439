/*
 * Creates notices in BackendState by calling service loaders as one user and checks exactly which
 * notice rows that produced. It then logs in as a second user and checks that MyMessagesActivity
 * shows them. find walks a view tree for a TextView with given text and is reused by
 * GoodsDetailActivityTest. Praises are first set to a known state, and only notices added after
 * the recorded count are compared.
 */
package com.market.bee.page.message;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.domain.services.UserInfoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages: each notice type shows from user/getNoticeCount, an official one with its latest notice; a reply notifies the
 * comment's author under the comment row (5), a reply to one's own comment nobody; @-mentions (4) and praises (6) reach
 * the other user's rows, but not one's own mention or praise, nor a praise taken back. */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesActivityTest {

    /**
     * Searches depth-first, children in index order, and returns the first TextView whose text
     * equals the given string, or null. contentEquals compares against any CharSequence, so styled
     * text still matches.
     */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsEachNoticeTypeWithItsLatestNoticeAndPullRefreshes() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        com.market.bee.domain.services.ArticleLoader.getInstance().toggleArticlePraise(2, 1).blockingFirst();   // as other tests may have left them
        com.market.bee.domain.services.HomeLoader.getInstance().zanGameComment("2", 0).blockingFirst();
        // The notice count before the calls, so the subList below holds only notices they created.
        int before = com.market.bee.backend.BackendState.rows("notices").size();
        com.market.bee.domain.services.HomeLoader.getInstance().commentGame("1", "回复阿花的评论", "2", "[\"2\",\"1\"]", "").blockingFirst();
        com.market.bee.domain.services.HomeLoader.getInstance().commentGame("1", "回复自己的评论", "3", "[]", "").blockingFirst();
        com.market.bee.domain.services.ArticlePublishLoader.getInstance()
                .publishShortArticle(1, "@阿花 来看看", "@阿花 来看看", null, null, java.util.Arrays.asList("2")).blockingFirst();
        com.market.bee.domain.services.ArticleLoader.getInstance().toggleArticlePraise(2, 0).blockingFirst();
        com.market.bee.domain.services.ArticleLoader.getInstance().toggleArticlePraise(1, 0).blockingFirst();
        com.market.bee.domain.services.ArticleLoader.getInstance().toggleArticlePraise(2, 1).blockingFirst();
        com.market.bee.domain.services.HomeLoader.getInstance().zanGameComment("2", 1).blockingFirst();
        java.util.List<String> filed = new java.util.ArrayList<>();
        java.util.List<com.google.gson.JsonObject> all = com.market.bee.backend.BackendState.rows("notices");
        // Turns each new notice into "user/type content". The expected list fixes both order and
        // count, so one extra or missing notice from the calls above fails the test.
        for (com.google.gson.JsonObject n : all.subList(before, all.size()))
            filed.add(n.get("user_id").getAsInt() + "/" + n.get("type").getAsInt() + " " + n.get("content").getAsString());
        org.junit.Assert.assertEquals(java.util.Arrays.asList("2/5 回复阿花的评论", "2/4 回复阿花的评论", "2/4 @阿花 来看看",
                "2/6 先升主城，再招武将。", "2/6 画面很好，剧情也不错"), filed);
        // Switches to the second account, whose id is matched against notice user_id when filling
        // the latest map below.
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000002", "654321", "dev-2").blockingFirst().data);
        MyMessagesActivity activity = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits until the comment row appears, taken as the sign that the notice types have
        // loaded.
        for (int n = 0; n < 100 && find(root, "评论") == null; n++) StartApp.settle(100);

        assertNotNull(find(root, "系统通知"));
        assertNotNull(find(root, "评论"));
        // the latest notice of each official type (others may come from other tests); community rows show no content
        java.util.Map<Integer, String> latest = new java.util.HashMap<>();
        // Builds the expected latest notice per official type (type 3 or lower) for user_id 0 or
        // the current user's id. Later rows overwrite earlier ones, so the last matching row in
        // table order wins.
        for (com.google.gson.JsonObject n : com.market.bee.backend.BackendState.rows("notices")) {
            int to = n.get("user_id").getAsInt();
            if (n.get("type").getAsInt() <= 3 && (to == 0 || String.valueOf(to).equals(UserSession.getUserInfo().getId()))) latest.put(n.get("type").getAsInt(), n.get("content").getAsString());
        }
        // Passes the content as the assertion message, so a failure names the missing text.
        for (String content : latest.values()) assertNotNull(content, find(root, content));
        // The label's parent is the row view, and its switcher must show child 1 for both the
        // mention and the praise rows.
        for (String row : new String[]{"@我的", "点赞"}) {
            View item = (View) find(root, row).getParent();
            org.junit.Assert.assertEquals(row, 1, ((android.widget.ViewSwitcher) item.findViewById(R.id.vs_unread_notice_community_switcher)).getDisplayedChild());
        }

        // Adds a copy of the first notice, aimed at user 2 with new content and a later
        // create_time, which only a refresh can bring onto the screen.
        com.google.gson.JsonObject fresh = com.market.bee.backend.BackendState.rows("notices").get(0).deepCopy();
        fresh.addProperty("user_id", 2);
        fresh.addProperty("content", "下拉后的新通知");
        fresh.addProperty("create_time", "2026-12-31 23:00:00");
        fresh = com.market.bee.backend.BackendState.add("notices", fresh);
        try {
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
            for (int n = 0; n < 150 && find(root, "下拉后的新通知") == null; n++) StartApp.settle(100);
            assertNotNull(find(root, "下拉后的新通知"));
        } finally {
            // Removed in finally, so the added notice never stays in BackendState for other tests.
            com.market.bee.backend.BackendState.remove("notices", fresh);
        }
    }
}
