/*
 * Covers the user's own post list end to end. Eleven short posts are published through
 * ArticlePublishLoader, and the newest two get audit states written straight into the backend
 * rows. The list is then checked for paging, audit marks, praise and opening a post. row forces a
 * fixed-size measure and layout so that RecyclerView binds the row at a position, and mark reads
 * which drawable resource that row's status icon was created from. Waiting, pulling up and reading
 * counts use helpers from PostDetailActivityTest.
 */
package com.market.bee.page.mine;

import static com.market.bee.page.PostDetailActivityTest.num;
import static com.market.bee.page.PostDetailActivityTest.pullUp;
import static com.market.bee.page.PostDetailActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.domain.services.ArticlePublishLoader;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.PostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My posts: user/myArticle paged with audit marks; praise counts; a row opens the post. */
@RunWith(RobolectricTestRunner.class)
public class MinePostListActivityTest {

    /**
     * RecyclerView binds holders only for laid-out positions, so the list is scrolled, measured at
     * 320x480 and laid out by hand before the holder at that position is looked up.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Robolectric's drawable shadow records the resource id a drawable was created from, so icons
     * can be compared by resource.
     */
    private static int mark(RecyclerView list, int position) {
        ImageView status = row(list, position).findViewById(R.id.iv_verify_status_my_itext_article);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void postsArePagedWithAuditMarksPraisedAndOpened() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000002", "654321", "dev-2").blockingFirst().data);
        // Keeps the id of the last post published, which is the newest and is expected first in
        // the list.
        int last = 0;
        for (int i = 1; i <= 11; i++) {
            last = ArticlePublishLoader.getInstance().publishShortArticle(1, "我的第" + i + "帖", "", null, null, null).blockingFirst().data.getId();
        }
        // Sets the newest row to state 0 and the one before it to 2, leaving the rest as
        // published. Position 0 then shows the auditing icon, position 1 the reject icon and
        // position 2 the pass icon.
        for (JsonObject a : BackendState.rows("articles")) {
            if (a.get("id").getAsInt() == last) a.addProperty("state", 0);
            if (a.get("id").getAsInt() == last - 1) a.addProperty("state", 2);
        }

        MinePostListActivity activity = Robolectric.buildActivity(MinePostListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_common_pure_list);
        // There are eleven posts but a first page of ten, so the count settles at 10 until more is
        // loaded.
        until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("我的第11帖", ((TextView) row(list, 0).findViewById(R.id.tv_content_my_itext_article)).getText().toString());
        assertEquals(R.drawable.ic_verify_status_auditing, mark(list, 0));
        assertEquals(R.drawable.ic_verify_status_reject, mark(list, 1));
        assertEquals(R.drawable.ic_verify_status_pass, mark(list, 2));

        // Binds row 9, the last of the first page, so the pull up happens at the end of the list.
        row(list, 9);
        pullUp(activity.findViewById(R.id.refreshLayout));
        // The eleventh post, the oldest, arrives with the next page.
        until(() -> list.getAdapter().getItemCount() > 10);

        // Praising the newest post must raise its zan count in the backend to 1 and also show 1 on
        // the row; both conditions are polled together.
        row(list, 0).findViewById(R.id.ctv_praise_my_itext_article).performClick();
        // The lambda needs an effectively final local, so last is copied here.
        final int id = last;
        until(() -> num("articles", id, "zan") == 1
                && "1".contentEquals(((TextView) row(list, 0).findViewById(R.id.ctv_praise_my_itext_article)).getText()));

        // Clears earlier started intents so the one read next comes from the row click.
        shadowOf(activity).clearNextStartedActivities();
        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row passes its post id as the postId extra.
        assertEquals(last, next.getIntExtra("postId", 0));
    }
}
