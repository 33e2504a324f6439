/*
 * Binds SearchFragment's views and its history delete click for ButterKnife. The constructor
 * writes each required view into the fragment's fields and wires the delete icon to
 * onHistoryDelete. unbind clears the fields and the listener, and may run only once.
 */
package com.market.bee.page.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.tablayout.BeeTabLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept only so unbind can detach the delete icon's listener.
   */
  private View historyDeleteView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_search_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_search_tabs, "field 'mTabLayout'", BeeTabLayout.class);
    target.mRcyHistory = Utils.findRequiredViewAsType(source, R.id.rcy_search_history_list, "field 'mRcyHistory'", RecyclerView.class);
    target.mLyHistory = Utils.findRequiredViewAsType(source, R.id.ly_search_history, "field 'mLyHistory'", LinearLayout.class);
    target.mLyPages = Utils.findRequiredViewAsType(source, R.id.ly_search_pages, "field 'mLyPages'", LinearLayout.class);
    // The delete icon has no fragment field; only its click is bound, and onHistoryDelete takes no
    // view argument.
    view = Utils.findRequiredView(source, R.id.iv_search_history_del, "method 'onHistoryDelete'");
    historyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment holding no views after unbind.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mRcyHistory = null;
    target.mLyHistory = null;
    target.mLyPages = null;

    // Removing the listener drops the anonymous class that captures target.
    historyDeleteView.setOnClickListener(null);
    historyDeleteView = null;
  }
}
