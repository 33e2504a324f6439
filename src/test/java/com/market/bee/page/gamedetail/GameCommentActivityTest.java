package com.market.bee.page.gamedetail;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.message.MyMessagesActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reply thread of a game comment: its replies load from index/replyCommentPage, and a sent reply shows in it. */
@RunWith(RobolectricTestRunner.class)
public class GameCommentActivityTest {

    @Test
    public void repliesLoadAndASentReplyShows() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        GameComment.ListBean bean = null;
        for (GameComment.ListBean c : HomeLoader.getInstance().loadGameComments(2, 1, 1, 10, 2).blockingFirst().data.getList())
            if (c.getId() == 2) bean = c;
        // as GameCommentActivity.start puts it, from the row's "查看N条回复"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCommentActivity.class).putExtra("bean", bean);
        GameCommentActivity activity = Robolectric.buildActivity(GameCommentActivity.class, intent).setup().get();
        for (int n = 0; n < 100 && MyMessagesActivityTest.find(activity.getWindow().getDecorView(), "同感") == null; n++) StartApp.settle(100);
        assertNotNull(MyMessagesActivityTest.find(activity.getWindow().getDecorView(), "同感"));

        ((EditText) activity.findViewById(R.id.et_comment)).setText("我也觉得");
        activity.findViewById(R.id.send_btn).performClick();
        for (int n = 0; n < 100 && MyMessagesActivityTest.find(activity.getWindow().getDecorView(), "我也觉得") == null; n++) StartApp.settle(100);
        assertNotNull(MyMessagesActivityTest.find(activity.getWindow().getDecorView(), "我也觉得"));
    }
}
