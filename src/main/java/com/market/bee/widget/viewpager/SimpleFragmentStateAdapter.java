/*
 * A FragmentStatePagerAdapter over a list of FragmentItem that keeps the superclass's usual
 * removal and state saving of pages. A null list gives zero pages.
 */
package com.market.bee.widget.viewpager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class SimpleFragmentStateAdapter extends FragmentStatePagerAdapter {
    private static final String logTag = "FragmentStatePagerAdapter";

    private List<FragmentItem> items;
    private Context context;

    public SimpleFragmentStateAdapter(Context context, FragmentManager fm, List<FragmentItem> items) {
        super(fm);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the superclass asks, and it replaces the one the
        // FragmentItem remembered.
        FragmentItem fragmentItem = items.get(position);
        return fragmentItem.createFragment(this.context, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
}
