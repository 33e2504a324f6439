/*
 * Hosts a tab pager of game categories for a parent id taken from the intent. initData shows the
 * title and asks the presenter for categories by pid. showCategories then puts a fixed first entry
 * ahead of the received list and builds one fragment per entry: the first is a download-list
 * fragment and the rest are category fragments. The inner CategoryPagerAdapter wires these
 * fragments to the tabs.
 */
package com.market.bee.page.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.market.bee.R;
import com.market.bee.base.BaseActivity;
import com.market.bee.domain.bean.CateInfoBean;
import com.market.bee.domain.helper.StoneCenterPresenter;
import com.market.bee.widget.tablayout.BeeTabLayout;

import java.util.ArrayList;
import java.util.List;

public class StoneCenterActivity extends BaseActivity<StoneCenterPresenter> {
    @BindView(R.id.tab_layout)
    BeeTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;

    /**
     * Grows with each showCategories call and is never cleared.
     */
    List<CateInfoBean> cateList = new ArrayList<>();
    private int pid;
    private String title;
    private int cateId;

    public static void start(Activity activity, int pid, int cateId, String title) {
        Router.newIntent(activity).to(StoneCenterActivity.class)
                .putInt("pid", pid)
                .putInt("cate_id", cateId)
                .putString("title", title)
                .launch();
    }

    /**
     * Index 0 always holds the fixed entry with id 1, so the received categories start at index 1.
     */
    public void showCategories(List<CateInfoBean> cateInfoBeans) {
        CateInfoBean cateInfoBean = new CateInfoBean();
        cateInfoBean.setName("下载");
        cateInfoBean.setId(1);
        cateList.add(cateInfoBean);
        cateList.addAll(cateInfoBeans);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        for (int i = 0; i < cateList.size(); i++) {
            titles.add(cateList.get(i).getName());
            if (i == 0) {
                // The first tab's fragment is keyed by the intent's cateId, not by the fixed
                // entry's id 1.
                fragments.add(StoneCenterDownLoadFragment.newInstance(cateId));
            } else {
                fragments.add(StoneCenterOtherFragmentBase.newInstance(cateList.get(i).getId()));
            }
        }
        // fragments and titles are built in one loop, so their indexes line up for getItem and
        // getPageTitle.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps up to two pages on each side alive, so with at most three tabs none is recreated
        // while switching.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        pid = getIntent().getIntExtra("pid", 0);
        cateId = getIntent().getIntExtra("cate_id", 0);
        title = getIntent().getStringExtra("title");
        tvTitleMsg.setText(title);
        getPresenter().loadCategories(pid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stone_center;
    }

    @Override
    public StoneCenterPresenter newPresenter() {
        return new StoneCenterPresenter();
    }

    /**
     * Serves the prebuilt fragments by position and holds references to the caller's lists, which
     * must have the same length.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        public CategoryPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
}
