package com.market.bee.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.page.message.MyMessagesActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search (post mode, as home opens it): a keyword gives the article tabs; the matching post shows under its tab; Back and Cancel each close it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void keywordShowsArticleTabsAndCancelCloses() throws Exception {
        StartApp.host();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtras(SearchActivity.createPostSearchBundle());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText keyword = activity.findViewById(R.id.et_title_bar_search_keyword);
        keyword.setText("新手");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View root = activity.getWindow().getDecorView();
        ViewPager pager = activity.findViewById(R.id.vp_search_viewpager);
        for (int n = 0; n < 100 && pager.getAdapter() == null; n++) StartApp.settle(100);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("综合", pager.getAdapter().getPageTitle(0).toString());
        pager.setCurrentItem(1);
        for (int n = 0; n < 100 && MyMessagesActivityTest.find(root, "先升主城，再招武将。") == null; n++) StartApp.settle(100);
        assertNotNull(MyMessagesActivityTest.find(root, "先升主城，再招武将。"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        SearchActivity other = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        other.findViewById(R.id.tv_title_bar_search_cancel).performClick();
        assertTrue(other.isFinishing());
    }
}
