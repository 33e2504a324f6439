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

/** Messages: each notice type shows with its latest notice from user/getNoticeCount. */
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
        MyMessagesActivity activity = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        for (int n = 0; n < 100 && find(root, "互动消息") == null; n++) StartApp.settle(100);

        assertNotNull(find(root, "系统通知"));
        assertNotNull(find(root, "互动消息"));
        // the latest notice of each type (other tests may have added some: comments notify the post's author)
        java.util.Map<Integer, String> latest = new java.util.HashMap<>();
        for (com.google.gson.JsonObject n : com.market.bee.backend.BackendState.rows("notices")) {
            int to = n.get("user_id").getAsInt();
            if (to == 0 || String.valueOf(to).equals(UserSession.getUserInfo().getId())) latest.put(n.get("type").getAsInt(), n.get("content").getAsString());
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
