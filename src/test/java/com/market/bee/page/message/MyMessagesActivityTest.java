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
 * comment's author under the comment row (5), a reply to one's own comment nobody. */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesActivityTest {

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
        com.market.bee.domain.services.HomeLoader.getInstance().commentGame("1", "回复阿花的评论", "2", "[]", "").blockingFirst();
        com.market.bee.domain.services.HomeLoader.getInstance().commentGame("1", "回复自己的评论", "3", "[]", "").blockingFirst();
        int toAhua = 0;
        for (com.google.gson.JsonObject n : com.market.bee.backend.BackendState.rows("notices")) {
            if ("回复阿花的评论".equals(n.get("content").getAsString()) && n.get("user_id").getAsInt() == 2 && n.get("type").getAsInt() == 5) toAhua++;
            org.junit.Assert.assertNotEquals("回复自己的评论", n.get("content").getAsString());
        }
        org.junit.Assert.assertEquals(1, toAhua);
        MyMessagesActivity activity = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        for (int n = 0; n < 100 && find(root, "评论") == null; n++) StartApp.settle(100);

        assertNotNull(find(root, "系统通知"));
        assertNotNull(find(root, "评论"));
        // the latest notice of each official type (others may come from other tests); community rows show no content
        java.util.Map<Integer, String> latest = new java.util.HashMap<>();
        for (com.google.gson.JsonObject n : com.market.bee.backend.BackendState.rows("notices")) {
            int to = n.get("user_id").getAsInt();
            if (n.get("type").getAsInt() <= 3 && (to == 0 || String.valueOf(to).equals(UserSession.getUserInfo().getId()))) latest.put(n.get("type").getAsInt(), n.get("content").getAsString());
        }
        for (String content : latest.values()) assertNotNull(content, find(root, content));

        com.google.gson.JsonObject fresh = com.market.bee.backend.BackendState.rows("notices").get(0).deepCopy();
        fresh.addProperty("user_id", 1);
        fresh.addProperty("content", "下拉后的新通知");
        fresh.addProperty("create_time", "2026-12-31 23:00:00");
        fresh = com.market.bee.backend.BackendState.add("notices", fresh);
        try {
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
            for (int n = 0; n < 150 && find(root, "下拉后的新通知") == null; n++) StartApp.settle(100);
            assertNotNull(find(root, "下拉后的新通知"));
        } finally {
            com.market.bee.backend.BackendState.remove("notices", fresh);
        }
    }
}
