/*
 * Serves a fixed list of fragments and titles to a ViewPager through FragmentPagerAdapter. The
 * page count comes from the fragment list, and titles are read at the same index, so the titles
 * array must be at least as long as the list.
 */
package com.market.bee.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.market.bee.base.BasePagerFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<BasePagerFragment> mTabs;
    private String[] mTitles;

    public TabPagerAdapter(FragmentManager fm, Context context, List<BasePagerFragment> tabs, String[] titles) {
        super(fm);
        mContext = context;
        mTabs = tabs;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment instance instead of creating a new one.
        return mTabs.get(position);
    }


    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
