package com.market.bee.page.gamecenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.market.bee.R;
import com.market.bee.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Single-game zone: index/longZhuCenter fills the header and the article-type tabs; the publish button shows only where can_send is 1. */
@RunWith(RobolectricTestRunner.class)
public class SingleGameModelActivityTest {

    @Test
    public void headerTabsAndPublishWhereAllowed() throws Exception {
        StartApp.host();
        // as SingleGameModelActivity.start puts a home zone module
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleGameModelActivity.class)
                .putExtra("pid", 1001).putExtra("cate_id", 10).putExtra("title", "龙珠专区");
        SingleGameModelActivity activity = Robolectric.buildActivity(SingleGameModelActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int n = 0; n < 100 && pager.getAdapter() == null; n++) StartApp.settle(100);
        assertEquals("龙珠传说", ((TextView) activity.findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("讨论", String.valueOf(pager.getAdapter().getPageTitle(0)));
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        View publish = content.getChildAt(content.getChildCount() - 1);
        assertEquals(true, publish instanceof android.widget.ImageView);
        assertEquals(View.VISIBLE, publish.getVisibility());

        pager.setCurrentItem(1);
        StartApp.settle(200);
        assertEquals(View.GONE, publish.getVisibility());
    }
}
