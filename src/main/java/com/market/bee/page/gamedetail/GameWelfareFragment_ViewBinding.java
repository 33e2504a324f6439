/*
 * Wires a GameWelfareFragment's view fields to views found by id under a root view, and clears
 * them again. The constructor looks up each id with Utils.findRequiredViewAsType and stores the
 * result straight into the fragment's field. unbind must follow construction and runs only once:
 * it drops the stored target first, so a second call finds null and throws IllegalStateException.
 * It then nulls every field the constructor set.
 */
package com.market.bee.page.gamedetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.tv.CompatTextView;

public class GameWelfareFragment_ViewBinding implements Unbinder {
    private GameWelfareFragment target;

    @UiThread
    public GameWelfareFragment_ViewBinding(GameWelfareFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its message if the id is missing or the
        // view has another class.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", ViewPager.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.mFlCoupon = Utils.findRequiredViewAsType(source, R.id.fl_coupon_tab_welfare, "field 'mFlCoupon'", FrameLayout.class);
        target.mCTVCoupon = Utils.findRequiredViewAsType(source, R.id.ctv_coupon_tab_welfare, "field 'mCTVCoupon'", CompatTextView.class);
        target.mFlGift = Utils.findRequiredViewAsType(source, R.id.fl_gift_tab_welfare, "field 'mFlGift'", FrameLayout.class);
        target.mCTVGift = Utils.findRequiredViewAsType(source, R.id.ctv_gift_tab_welfare, "field 'mCTVGift'", CompatTextView.class);
        target.mLyTabs = Utils.findRequiredViewAsType(source, R.id.ly_tabs_game_welfare, "field 'mLyTabs'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameWelfareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above throws on any later call.
        this.target = null;

        target.mViewPager = null;
        target.scrollView = null;
        target.mFlCoupon = null;
        target.mCTVCoupon = null;
        target.mFlGift = null;
        target.mCTVGift = null;
        target.mLyTabs = null;
    }
}
