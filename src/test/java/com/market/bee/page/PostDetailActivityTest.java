package com.market.bee.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.message.MyMessagesActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Post page: the post and its comments load; a tapped comment makes the next comment a reply, and only that one. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    @Test
    public void replyTargetIsClearedAfterTheComment() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", 1);
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        RecyclerView comments = activity.findViewById(R.id.recycle_view);
        for (int n = 0; n < 100 && comments.getAdapter().getItemCount() < 2; n++) StartApp.settle(100);
        comments.scrollToPosition(1);
        StartApp.settle(300);
        RecyclerView.ViewHolder row = comments.findViewHolderForAdapterPosition(1);
        assertNotNull(MyMessagesActivityTest.find(row.itemView, "恭喜恭喜！"));

        EditText editor = activity.findViewById(R.id.et_comment);
        row.itemView.performClick();
        assertEquals("回复：阿花", String.valueOf(editor.getHint()));

        editor.setText("谢谢");
        activity.findViewById(R.id.send_btn).performClick();
        for (int n = 0; n < 100 && !"说点什么…".contentEquals(editor.getHint()); n++) StartApp.settle(100);
        assertEquals("说点什么…", String.valueOf(editor.getHint()));
    }
}
