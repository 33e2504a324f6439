/*
 * Wires a HomeCircleFragment's view fields and its search click to views found by id under a root
 * view, and undoes both. The search icon is held here so unbind can remove its listener. unbind
 * may run only once: it clears the target first, so a second call throws IllegalStateException.
 */
package com.market.bee.page.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.tablayout.BeeTabLayout;

public class HomeCircleFragment_ViewBinding implements Unbinder {
    private HomeCircleFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View searchButton;

    @UiThread
    public HomeCircleFragment_ViewBinding(HomeCircleFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_home_circle, "field 'mTabLayout'", BeeTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_circle, "field 'mViewPager'", ViewPager.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_home_circle_search, "method 'onSearchClick'");
        searchButton = view;
        // The debouncing listener drops a click that comes right after another, so one tap opens
        // the search only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSearchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCircleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.emptyView = null;
        target.statusBarFix = null;

        // Removes the listener, which holds the fragment, before dropping the view.
        searchButton.setOnClickListener(null);
        searchButton = null;
    }
}
