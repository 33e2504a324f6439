/*
 * Checks the post search history and how a keyword reaches the result tabs. open starts a
 * post-mode SearchActivity, and search types a keyword and sends the search action. waitShown
 * polls until a text's visibility matches the expected state, using isShown so that a view which
 * exists but is hidden counts as not shown. The history test relies on history outliving an
 * instance: a keyword searched in one instance appears in the next, and after the delete is
 * confirmed it is absent from a new one.
 */
package com.market.bee.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.page.account.AccountActivityTest;
import com.market.bee.page.message.MyMessagesActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** History chips kept across runs and cleared on confirm; an empty box returns to the history; a new keyword reaches every tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    private static SearchActivity open() throws Exception {
        StartApp.host();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtras(SearchActivity.createPostSearchBundle());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static void search(SearchActivity a, String keyword) {
        EditText box = a.findViewById(R.id.et_title_bar_search_keyword);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Polls up to 150 times with settle(100) until the state matches, then asserts with the text
     * as the message.
     */
    private static void waitShown(View root, String text, boolean shown) throws InterruptedException {
        for (int n = 0; n < 150 && isShown(root, text) != shown; n++) StartApp.settle(100);
        assertEquals(text, shown, isShown(root, text));
    }

    /**
     * find can return a view inside a hidden part of the tree; View.isShown also requires every
     * ancestor to be visible.
     */
    private static boolean isShown(View root, String text) {
        View v = MyMessagesActivityTest.find(root, text);
        return v != null && v.isShown();
    }

    @Test
    public void historyChipsStayAcrossRunsAndAreClearedOnConfirm() throws Exception {
        SearchActivity first = open();
        search(first, "蜂巢攻略");
        ((EditText) first.findViewById(R.id.et_title_bar_search_keyword)).setText("");
        assertEquals(View.VISIBLE, first.findViewById(R.id.ly_search_history).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.ly_search_pages).getVisibility());
        View history = first.findViewById(R.id.rcy_search_history_list);
        waitShown(history, "蜂巢攻略", true);

        // A new instance must show the chip too, so the history is kept beyond the first instance.
        SearchActivity again = open();
        history = again.findViewById(R.id.rcy_search_history_list);
        waitShown(history, "蜂巢攻略", true);
        // Tapping a chip fills the box with its keyword and shows the result pages.
        MyMessagesActivityTest.find(history, "蜂巢攻略").performClick();
        assertEquals("蜂巢攻略", ((EditText) again.findViewById(R.id.et_title_bar_search_keyword)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ly_search_pages).getVisibility());

        ((EditText) again.findViewById(R.id.et_title_bar_search_keyword)).setText("");
        // The delete icon is tapped through AccountActivityTest.tap, then the confirm button of
        // the two-button dialog clears the history.
        AccountActivityTest.tap(again.findViewById(R.id.iv_search_history_del));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_simple_dialog_two_btn).performClick();
        waitShown(history, "蜂巢攻略", false);
        // A fresh instance must not find the chip, so the clear reaches the kept history and not
        // just this screen.
        assertNull(MyMessagesActivityTest.find(open().findViewById(R.id.rcy_search_history_list), "蜂巢攻略"));
    }

    @Test
    public void aNewKeywordReachesEveryTab() throws Exception {
        SearchActivity a = open();
        search(a, "龙珠");
        ViewPager pager = a.findViewById(R.id.vp_search_viewpager);
        for (int n = 0; n < 150 && pager.getAdapter() == null; n++) StartApp.settle(100);
        View root = a.getWindow().getDecorView();
        // Results for 龙珠 come first, and their post shows on the first tab.
        waitShown(root, "今天抽到了四星龙珠！", true);
        pager.setCurrentItem(1);
        // Visits tab 1 under the old keyword, so the next search must also update a tab that has
        // already loaded.
        StartApp.settle(500);

        // A second keyword must replace the results on every tab: the 龙珠 post leaves tab 0, and
        // tabs 1 and 2 show entries matching 新.
        search(a, "新");
        pager.setCurrentItem(0);
        waitShown(root, "今天抽到了四星龙珠！", false);
        pager.setCurrentItem(1);
        waitShown(root, "先升主城，再招武将。", true);
        pager.setCurrentItem(2);
        waitShown(root, "Bee 1.5.1 更新公告", true);
    }
}
