/*
 * Publishes a video post as a logged-in user while a connected Wi-Fi network is faked, then checks
 * playback through the cn.jzvd player managers. In My posts, tapping the row's lazy player makes
 * its inner player current and starts playback; pausing and stopping that activity stops it. On
 * the post page the header video becomes current and plays without a tap, and pausing the page
 * leaves no current player.
 */
package com.market.bee.page;

import static com.market.bee.page.PostDetailActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.components.player.BeeLazyFlowPlayer;
import com.market.bee.domain.services.ArticlePublishLoader;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.mine.MinePostListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

/** Video rows: a video post's row in My posts and the post page's video play in the list player; leaving stops them. */
@RunWith(RobolectricTestRunner.class)
public class VideoRowsTest {

    @Test
    public void videoRowAndPostVideoPlayAndStopWhenThePageIsLeft() throws Exception {
        StartApp.host();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here the connectivity shadow reports an active, connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        // Built by replacing "/api/" in the backend URL with "/files/clip-" and adding
        // System.nanoTime() and ".mp4", so each run uses a new file name.
        String video = StartApp.backendUrl().replace("/api/", "/files/clip-") + System.nanoTime() + ".mp4";
        // The video URL goes in as the fourth argument of the publish call.
        int id = ArticlePublishLoader.getInstance().publishShortArticle(11, "视频帖", "视频帖", video, null, null).blockingFirst().data.getId();

        ActivityController<MinePostListActivity> mine = Robolectric.buildActivity(MinePostListActivity.class).setup();
        RecyclerView list = mine.get().findViewById(R.id.rcy_common_pure_list);
        until(() -> list.getAdapter().getItemCount() > 0);
        list.scrollToPosition(0);
        // An exact 320×480 measure and layout bind row 0 so its view holder can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        BeeLazyFlowPlayer row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bee_lazy_player);
        row.performClick();
        // The tap must make the row's inner player the current one in JZVideoPlayerManager.
        assertEquals(row.getPlayer(), JZVideoPlayerManager.getCurrentJzvd());
        until(JZMediaManager::isPlaying);
        // Pausing and stopping My posts must stop playback before the post page opens.
        mine.pause().stop();
        assertFalse(JZMediaManager.isPlaying());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", id);
        ActivityController<PostDetailActivity> post = Robolectric.buildActivity(PostDetailActivity.class, intent).setup();
        BeeLazyFlowPlayer header = post.get().findViewById(R.id.bee_lazy_player);
        // The header's player is created and playing without any tap.
        until(() -> header.getPlayer() != null && JZMediaManager.isPlaying());
        assertEquals(header.getPlayer(), JZVideoPlayerManager.getCurrentJzvd());
        post.pause();
        // Pausing the page must clear the current player.
        assertNull(JZVideoPlayerManager.getCurrentJzvd());
    }
}
