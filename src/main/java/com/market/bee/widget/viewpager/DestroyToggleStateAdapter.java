/*
 * A FragmentStatePagerAdapter over a list of FragmentItem whose page teardown can be switched off.
 * Each getItem call builds a new fragment through FragmentItem.createFragment. destroyEnabled,
 * true by default, decides whether destroyItem reaches the superclass.
 */
package com.market.bee.widget.viewpager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class DestroyToggleStateAdapter extends FragmentStatePagerAdapter {
    private static final String logTag = "FragmentStatePagerAdapter";

    private boolean destroyEnabled;
    protected List<FragmentItem> items;
    protected Context context;

    public DestroyToggleStateAdapter(Context context, FragmentManager fm, List<FragmentItem> items) {
        this(context, fm, items, true);
    }

    public DestroyToggleStateAdapter(Context context, FragmentManager fm, List<FragmentItem> items, boolean destroyed) {
        super(fm);
        this.items = items;
        this.context = context;
        this.destroyEnabled = destroyed;
    }

    /**
     * This affects only later destroyItem calls; pages already torn down are not restored.
     */
    public void setDestroyEnabled(boolean enabled) {
        this.destroyEnabled = enabled;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // When disabled, the call is dropped, so the superclass never removes the page's fragment
        // or saves its state, and the fragment stays added.
        if (destroyEnabled
                ) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        FragmentItem fragmentItem = items.get(position);
        return fragmentItem.createFragment(this.context, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
}
