/*
 * A FragmentPagerAdapter that never tears down pages and records each page's fragment in an array
 * indexed by position, which getCachedFragment reads. A fragment is recorded both when getItem
 * builds it and when instantiateItem returns one the fragment manager already held.
 */
package com.market.bee.widget.viewpager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class UnRecycleFragmentAdapter extends FragmentPagerAdapter {

    private static final String logTag = "UnRecycleFragmentAdapter";

    private List<FragmentItem> items;
    private Fragment[] fragments;
    private Context context;

    public UnRecycleFragmentAdapter(Context context, FragmentManager fm, List<FragmentItem> items) {
        super(fm);
        this.context = context;
        this.items = items;
        // The array length is fixed here, so items must be non-null and must not grow afterwards,
        // or getItem and instantiateItem would index past its end.
        fragments = new Fragment[this.items.size()];
    }

    public List<FragmentItem> getItems() {
        return items;
    }

    public Fragment getCachedFragment(int position) {
        // Out-of-range positions return null rather than throwing; a page that has not been
        // instantiated yet also reads null.
        if (fragments == null || fragments.length <= position || position<0) {
            return null;
        }
        return fragments[position];
    }

    public FragmentItem getFragmentItem(int position) {
        // Returns null when the list is null or when position is at or past its end.
        if (items == null || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        FragmentItem fragmentItem = items.get(position);
        Fragment fragment = fragmentItem.createFragment(this.context, position);
        fragments[position] = fragment;
        return fragment;
    }

    // Pages are never destroyed so their fragments stay alive
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // A page the fragment manager brought back after a re-creation never passes through
        // getItem, so it is cached here too.
        fragments[position] = (Fragment) fragment;
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
}
