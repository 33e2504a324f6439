/*
 * Supplies search pages to a pager. Just before a FragmentItem builds its fragment, it writes the
 * current keyword into that page's arguments. setKeyword must run before a page is created for
 * that page to see the keyword.
 */
package com.market.bee.page.search;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.market.bee.widget.viewpager.DestroyToggleStateAdapter;
import com.market.bee.widget.viewpager.FragmentItem;

import java.util.List;

public class SearchPagerAdapter extends DestroyToggleStateAdapter {

    public SearchPagerAdapter(Context context, FragmentManager fm, List<FragmentItem> items) {
        super(context, fm, items);
    }

    public SearchPagerAdapter(Context context, FragmentManager fm, List<FragmentItem> items, boolean inFragmentManager) {
        super(context, fm, items, inFragmentManager);
    }

    /**
     * Stays null until setKeyword runs; until then getItem stores null under the key.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    @Override
    public Fragment getItem(int position) {
        FragmentItem fragmentItem = items.get(position);
        // 把当前搜索关键字放入页面参数
        fragmentItem.getArguments().putString("arg_search_keyword", keyword);
        return fragmentItem.createFragment(context, position);
    }
}
