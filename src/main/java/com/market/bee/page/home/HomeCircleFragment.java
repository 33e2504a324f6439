/*
 * Shows the forum home: a tab bar over a ViewPager with one CommonArticleListFragment per
 * category. initData applies the status bar style, sizes a spacer to the status bar height and
 * asks HomeCirclePresenter for categories. The presenter answers through showCategories or
 * showEmpty, and tapping the empty view asks again. The search icon opens SearchActivity in
 * post-search mode.
 */
package com.market.bee.page.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrato.util.statusbar.StatusBarUtil;
import com.market.bee.R;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.domain.bean.CateInfoBean;
import com.market.bee.presenter.home.HomeCirclePresenter;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.page.search.SearchActivity;
import com.market.bee.widget.tablayout.BeeTabLayout;
import com.market.bee.widget.viewpager.DestroyToggleStateAdapter;
import com.market.bee.widget.viewpager.FragmentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页论坛
 */
public class HomeCircleFragment extends BaseMvpFragment<HomeCirclePresenter> {

    @BindView(R.id.tb_home_circle)
    BeeTabLayout mTabLayout;
    @BindView(R.id.vp_home_circle)
    ViewPager mViewPager;

    //加载状态
    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.status_bar_fix)
    View statusBarFix;

    //-- local variable
    private DestroyToggleStateAdapter pagerAdapter;


    public static HomeCircleFragment newInstance() {
        HomeCircleFragment fragment = new HomeCircleFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    public HomeCirclePresenter newPresenter() {
        return new HomeCirclePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //调节当前状态栏
        StatusBarUtil.apply(getActivity());
        int statusBarHeight = DisplayUtil.getStatusBarHeight(getActivity());

        // The spacer takes the status bar's height so the content sits below it; alpha 0 keeps it
        // invisible.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));

        statusBarFix.setAlpha(0f);


        //加载分类
        getPresenter().loadCategories();

        //点击刷新
        emptyView.setOnClickListener(v -> {
            getPresenter().loadCategories();
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status bar style each time the fragment is shown again.
        if (hidden == false) {
            StatusBarUtil.apply(getActivity());

        }
    }

    /**
     * 分类
     * @param cates 分类
     */
    public void showCategories(List<CateInfoBean> cates) {

        //显示列表
        emptyView.setVisibility(View.GONE);

        //创建tab

        List<FragmentItem> items = new ArrayList<>();
        // Each category gets a tab with its name and a list fragment with its id and no keyword;
        // an empty list gives a pager with no pages.
        for (int i = 0; i < cates.size(); i++) {
            items.add(new FragmentItem(
                    CommonArticleListFragment.class, cates.get(i).getName(),
                    CommonArticleListFragment.buildArguments(cates.get(i).getId(),null)
            ));
        }

        // A new adapter is built on every call, so a retry from the empty view replaces the
        // previous tabs.
        pagerAdapter = new DestroyToggleStateAdapter(getContext(),
                getChildFragmentManager(),
                items, false);

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps up to two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
    }

    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索
     */
    @OnClick(R.id.iv_home_circle_search)
    void onSearchClick() {
        ActivityNavigator.start(getActivity(), SearchActivity.class, SearchActivity.createPostSearchBundle());
    }


}
