/*
 * Opens the single-game zone with the extras its start method passes and waits for the tab
 * adapter. It checks the header game name, two tabs with the first titled 讨论, and the publish
 * button on each tab. The button has no id looked up here; it is taken as the last child of the
 * content frame. The test then destroys the activity and broadcasts a download update through
 * MessageDispatcher. That last step has no assert, so it passes when the broadcast after destroy
 * raises nothing.
 */
package com.market.bee.page.gamecenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.event.MessageCodes;
import com.melvetro.downloadlibrary.DownloadInfo;
import com.talrato.message.MessageDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Single-game zone: index/longZhuCenter fills the header and the article-type tabs; the publish button shows only where can_send is 1; a closed zone drops its download updates. */
@RunWith(RobolectricTestRunner.class)
public class SingleGameModelActivityTest {

    @Test
    public void headerTabsAndPublishWhereAllowed() throws Exception {
        StartApp.host();
        // as SingleGameModelActivity.start puts the seed's home module 游戏中心 (temp_id 2)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleGameModelActivity.class)
                .putExtra("pid", 1002).putExtra("cate_id", 13).putExtra("title", "游戏中心");
        ActivityController<SingleGameModelActivity> controller = Robolectric.buildActivity(SingleGameModelActivity.class, intent).setup();
        SingleGameModelActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int n = 0; n < 100 && pager.getAdapter() == null; n++) StartApp.settle(100);
        assertEquals("三国策", ((TextView) activity.findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("讨论", String.valueOf(pager.getAdapter().getPageTitle(0)));
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        // The publish button is found by position, as the last view added to android.R.id.content.
        // The next line checks that it really is an ImageView.
        View publish = content.getChildAt(content.getChildCount() - 1);
        assertEquals(true, publish instanceof android.widget.ImageView);
        assertEquals(View.VISIBLE, publish.getVisibility());

        // Moving to the second tab and settling hides the button there.
        pager.setCurrentItem(1);
        StartApp.settle(200);
        assertEquals(View.GONE, publish.getVisibility());

        // Once closed, the page hears no more about its game's download.
        controller.pause().stop().destroy();
        DownloadInfo info = new DownloadInfo();
        info.taskId = 2;
        info.status = 2;
        MessageDispatcher.getInstance().sendWithObject(MessageCodes.DOWNLOAD_UPDATE, info);
        // No assert follows: the test passes if handling this message after destroy throws
        // nothing.
        StartApp.settle(200);
    }
}
