package com.market.bee.page.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.market.bee.R;
import com.market.bee.app.UrlConfig;
import com.market.bee.app.UserSession;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.presenter.home.HomePresenter;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.ResourceUtils;
import com.talrato.util.statusbar.StatusBarUtil;
import com.market.bee.page.home.index.HomeRankFragment;
import com.market.bee.page.home.index.HomeRecommendFragment;
import com.market.bee.page.search.SearchActivity;
import com.market.bee.widget.HomeTabView;
import com.market.bee.widget.tablayout.BeeTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends PageFragment<HomePresenter> {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tb_index_menu)
    BeeTabLayout tabLayout;
    @BindView(R.id.img_scan_code)
    ImageView imgScanCode;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.img_customer)
    ImageView imgCustomer;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.tab_layout_bg)
    LinearLayout tabLayoutBg;


    private boolean firstLoad = true;
    private int currentPage = 0;//记录当前页为0:推荐，1：排行
    private int selectedColor = ResourceUtils.getColor(R.color.text_hightlight);
    private int unselectedColor = ResourceUtils.getColor(R.color.text_decorate);
    private int defaultTabColor = Color.WHITE;
    private HomeTabView activityTab;

    private HomeRankFragment rankFragment;
    private HomeRecommendFragment recommendFragment;
    private com.m7.imkfsdk.KfStartHelper imKfSdk;

    private HomePagerAdapter pagerAdapter;
    private int tabIndex;

    private void initTabs() {
        if(recommendFragment == null){
            recommendFragment = new HomeRecommendFragment();
        }
        if(rankFragment == null){
            rankFragment = new HomeRankFragment();
        }

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("推荐");
        titles.add("活动");

        fragments.add(recommendFragment);
        fragments.add(rankFragment);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);



        viewPager.setOffscreenPageLimit(1);

        BeeTabLayout.Tab tab0 = tabLayout.getTabAt(0);
        HomeTabView recommendTab = new HomeTabView(getContext(),
                new int[]{unselectedColor,selectedColor},
                new int[]{18,21});
        recommendTab.setText("推荐");
        tab0.setCustomView(recommendTab);

        BeeTabLayout.Tab tab1 = tabLayout.getTabAt(1);
        activityTab = new HomeTabView(getContext(),
                new int[]{defaultTabColor, selectedColor},
                new int[]{18,21});
        activityTab.setText("活动");
        tab1.setCustomView(activityTab);
    }


    private void startCustomerService() {

        imKfSdk.initSdkChat(UrlConfig.getAppId(), UserSession.getUserInfo().getName(), UserSession.getUserInfo().getId());

    }

    private void bindListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {
                int currentColor = recommendFragment.getTopColor();
                if(position == 0){

                    if(recommendFragment.isScrolledToTop()){
                        currentColor = Color.parseColor("#ffffff");
                    }
                    StatusBarUtil.setColor(getActivity(), currentColor);
                    tabLayoutBg.setBackgroundColor(currentColor);
                    recommendFragment.dispatchColor(position);
                    imgScanCode.setImageResource(R.drawable.scan_code);
                    imgSearch.setImageResource(R.drawable.search_home_ic);
                    imgCustomer.setImageResource(R.drawable.customer_serving);
                    if(recommendFragment.isScrolledToTop()){
                        activityTab.setUnselectedColor(unselectedColor);
                    }else{
                        activityTab.setUnselectedColor(defaultTabColor);
                    }


                }else{
                    StatusBarUtil.setColor(getActivity(), Color.parseColor("#FFFFFF"));
                    tabLayoutBg.setBackgroundColor(Color.WHITE);

                    imgScanCode.setImageResource(R.drawable.scan_code_sel);
                    imgSearch.setImageResource(R.drawable.search_home_ic_sel);
                    imgCustomer.setImageResource(R.drawable.customer_serving_sel);
                }
                recommendFragment.dispatchPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        recommendFragment.setScrollListener((int color, boolean recommendScreenTop, boolean statusSelected) -> {
            if (recommendScreenTop) {
                if (statusSelected) {
                    tabLayoutBg.setBackgroundColor(color);
                    imgScanCode.setImageResource(R.drawable.scan_code_sel);
                    imgSearch.setImageResource(R.drawable.search_home_ic_sel);
                    imgCustomer.setImageResource(R.drawable.customer_serving_sel);
                    activityTab.setUnselectedColor(unselectedColor);
                }else{

                    tabLayoutBg.setBackgroundColor(color);
                    imgScanCode.setImageResource(R.drawable.scan_code);
                    imgSearch.setImageResource(R.drawable.search_home_ic);
                    imgCustomer.setImageResource(R.drawable.customer_serving);
                    activityTab.setUnselectedColor(defaultTabColor);
                }
            }else{
                tabLayoutBg.setBackgroundColor(color);
            }
        });


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.apply(getActivity());

        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(getActivity())));


        statusBarFix.setAlpha(0f);

        initTabs();

        imKfSdk = new com.m7.imkfsdk.KfStartHelper(Objects.requireNonNull(getActivity()));

        imgScanCode.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickDebounced(View v) {
                startActivity(new Intent(getContext(), ScanCodeActivity.class));
            }
        });

        bindListeners();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(recommendFragment == null){
            return;
        }
        if (hidden) {
            recommendFragment.dispatchPage(1);
        } else {
            StatusBarUtil.apply(getActivity());
            if (currentPage == 0 && !recommendFragment.isScrolledToTop()) {

                StatusBarUtil.setColor(getActivity(), recommendFragment.getTopColor());
                tabLayoutBg.setBackgroundColor(recommendFragment.getTopColor());
                recommendFragment.dispatchColor(0);
                recommendFragment.dispatchPage(0);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public class HomePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    @OnClick({R.id.img_customer, R.id.img_search})
    public void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.img_search:
                ActivityNavigator.start(getActivity(), SearchActivity.class, SearchActivity.createPostSearchBundle());
                break;
            case R.id.img_customer:
                if(!UserSession.ensureLogin(getActivity())){
                    return;
                }
                startCustomerService();
                break;
        }
    }

    @OnClick(R.id.img_search)
    public void onClick(View view){
    }


    public static HomeFragment newInstance(String title) {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setPageTitle(title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public HomePresenter newPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }



}
