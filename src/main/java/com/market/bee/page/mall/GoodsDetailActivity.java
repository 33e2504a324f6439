/*
 * Hosts the goods detail screen. createArguments packs a goods id into a Bundle that callers pass
 * as intent extras, and createFragment hands those extras to a new GoodsDetailFragment, which
 * reads the id back. onCreate makes the status bar translucent with light-mode icons. With no base
 * title bar and no status-bar padding, the fragment draws its own bar under the status bar.
 */
package com.market.bee.page.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talrato.util.statusbar.StatusBarUtil;
import com.market.bee.page.BaseTitleActivity;

/**
 * 蜜蜂商城 详情
 */
public class GoodsDetailActivity extends BaseTitleActivity {
    /**
     * The key must match the one GoodsDetailFragment.initData reads, so the id survives the trip
     * through the intent extras.
     */
    public static Bundle createArguments(int id) {
        Bundle args = new Bundle();
        args.putInt(GoodsDetailFragment.ARG_GOODS_ID, id);
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected Fragment createFragment() {
        Fragment fragment = new GoodsDetailFragment();
        // Forwards the whole extras Bundle, including the goods id put there by createArguments.
        fragment.setArguments(getIntent().getExtras());

        return fragment;
    }

    @Override
    protected View createTitleBar(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Null means the base class adds no title bar; the fragment supplies its own fading bar
        // instead.
        return null;
    }

    @Override
    protected boolean useStatusBarPadding() {
        return false;
    }
}
