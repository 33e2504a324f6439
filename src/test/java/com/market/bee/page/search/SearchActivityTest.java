/*
 * Drives SearchActivity through its keyword box in two modes, built from createPostSearchBundle
 * and createGameSearchBundle. A search is fired by setting the text and sending IME_ACTION_SEARCH
 * to the EditText, then the test polls settle until the pager or list is filled. The post test
 * checks the tab count and first title, finds a matching post under the second tab, and closes one
 * instance with Back and another with Cancel. The game test adds twelve games matching the keyword
 * to the backend table, loads the first page, pulls up for the second and removes the added games
 * in finally.
 */
package com.market.bee.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.backend.BackendState;
import com.market.bee.page.message.MyMessagesActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Search (post mode, as home opens it): a keyword gives the article tabs; the matching post shows under its tab; Back and
 * Cancel each close it. Game mode: a pull up after the first page of results brings page 2.
 */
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
        // Sends the search action to the box as if the keyboard's search key were pressed.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View root = activity.getWindow().getDecorView();
        ViewPager pager = activity.findViewById(R.id.vp_search_viewpager);
        for (int n = 0; n < 100 && pager.getAdapter() == null; n++) StartApp.settle(100);
        // Four tabs, the first titled 综合; tab index 1 is where the matching post is sought next.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("综合", pager.getAdapter().getPageTitle(0).toString());
        pager.setCurrentItem(1);
        for (int n = 0; n < 100 && MyMessagesActivityTest.find(root, "先升主城，再招武将。") == null; n++) StartApp.settle(100);
        assertNotNull(MyMessagesActivityTest.find(root, "先升主城，再招武将。"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A fresh instance is built from the same intent, because the first one is already
        // finishing.
        SearchActivity other = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        other.findViewById(R.id.tv_title_bar_search_cancel).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void gameSearchLoadMoreBringsPageTwo() throws Exception {
        StartApp.host();
        List<JsonObject> games = new ArrayList<>();
        try {
            // Names run 翻页游戏01 to 翻页游戏12, so all twelve match the keyword; with ten results a
            // page, the eleventh and twelfth come with page 2.
            for (int n = 1; n <= 12; n++) { // 10 a page: 翻页游戏11 comes with page 2
                // deepCopy leaves the original row untouched, and the row returned by add is kept
                // so finally removes exactly these.
                JsonObject game = BackendState.rows("games").get(0).deepCopy();
                game.addProperty("name", String.format("翻页游戏%02d", n));
                games.add(BackendState.add("games", game));
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                    .putExtras(SearchActivity.createGameSearchBundle());
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
            EditText keyword = activity.findViewById(R.id.et_title_bar_search_keyword);
            keyword.setText("翻页游戏");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView list = null;
            // The list is looked up inside the loop because it appears only after results arrive;
            // the loop waits for it and for ten items, up to 150 times.
            for (int n = 0; n < 150 && (list == null || list.getAdapter().getItemCount() < 10); n++) {
                StartApp.settle(100);
                list = activity.findViewById(R.id.rcy_common_pure_list);
            }
            assertEquals(10, list.getAdapter().getItemCount());
            // Scrolls to the last item of page 1 before pulling, so the gesture happens at the end
            // of the list.
            list.scrollToPosition(9);
            StartApp.settle(300);
            View refresh = activity.findViewById(R.id.refreshLayout);
            // A down at y 400 followed by an up at y 0, both with down time 0 and the up at event
            // time 10, makes the upward drag on the refresh layout.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 0, 0));
            // Waits while the count is still ten, then scrolls to the end so the new rows are
            // bound before 翻页游戏11 is searched for.
            for (int n = 0; n < 150 && list.getAdapter().getItemCount() == 10; n++) StartApp.settle(100);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            StartApp.settle(300);
            assertNotNull("翻页游戏11 (page 2)", MyMessagesActivityTest.find(list, "翻页游戏11"));
        } finally {
            // Removes the added games even when an assertion fails, so other tests see the table
            // as it was.
            for (JsonObject g : games) BackendState.remove("games", g);
        }
    }
}
