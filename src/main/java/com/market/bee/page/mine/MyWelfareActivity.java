/*
 * Two-tab screen that pairs MyCouponFragment and MyGiftFragment in a ViewPager driven by a
 * TabLayout with custom tab views. initData builds the fragments and titles and attaches the pager
 * adapter. It then replaces each tab's view with one from createTabView and styles tab 0 as
 * selected by hand, before any tab listener is registered. The tab listeners swap icon, text
 * colour and background as the selection changes. The title-bar button shows the latest tip, which
 * MyCouponFragment pushes in through onTip.
 */
package com.market.bee.page.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.market.bee.R;
import com.market.bee.base.BaseActivity;
import com.market.bee.presenter.MyWelfarePresenter;
import com.market.bee.widget.dialog.SimpleDialogWithSingleBtn;
import com.market.bee.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyWelfareActivity extends BaseActivity<MyWelfarePresenter> implements MyCouponFragment.CouponTipListener{
    @BindView(R.id.ib_title_right)
    ImageButton ibTitleRight;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_page)
    NoScrollViewPager mViewPager;

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;

    /**
     * Last tip received from MyCouponFragment. It stays null until the first coupon response, and
     * the help dialog shows whatever it holds at click time.
     */
    private String tip;

    private void setupTabListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabview = tab.getCustomView();
                LinearLayout tab_layout = tabview.findViewById(R.id.item_tab_layout);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                tab_layout.setLayoutParams(params);
                ImageView imageView = tabview.findViewById(R.id.img);
                TextView textView = tabview.findViewById(R.id.tv);
                textView.setTextColor(Color.WHITE);
                tab_layout.setBackground(getDrawable(R.drawable.shape_round_rect_r4_fill_e54c42_stroke));
                if (tab.getPosition() == 0) {
                    imageView.setImageResource(R.drawable.mine_coupon_sel);
                } else {
                    imageView.setImageResource(R.drawable.mine_gift_sel);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabview = tab.getCustomView();
                LinearLayout tab_layout = tabview.findViewById(R.id.item_tab_layout);
                ImageView imageView = tabview.findViewById(R.id.img);
                TextView textView = tabview.findViewById(R.id.tv);
                textView.setTextColor(Color.parseColor("#343434"));
                tab_layout.setBackgroundColor(0);
                if (tab.getPosition() == 0) {
                    imageView.setImageResource(R.drawable.mine_coupon);
                } else {
                    imageView.setImageResource(R.drawable.mine_gift);
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Builds a new dialog on every click from the current tip, so a tip that arrives later
        // shows on the next click.
        ibTitleRight.setOnClickListener(v -> {
            SimpleDialogWithSingleBtn dialog = new SimpleDialogWithSingleBtn.Builder(MyWelfareActivity.this)
                    .setContentText(tip)
                    .setCancelable(true)
                    .setTextColor(0xFF343434)
                    .setTextSize(12)
                    .setSize(SimpleDialogWithSingleBtn.DialogSize.Large)
                    .setConfirmText("知道了")
                    .build();
            dialog.show();
        });
    }

    @Override
    public void onTip(String tip) {
        this.tip = tip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("我的卡券");
        ibTitleRight.setVisibility(View.VISIBLE);

        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<String>();
        ibTitleRight.setImageResource(R.drawable.my_welfare_question);

        // Titles and fragments are added in matching order: index 0 is the coupon tab and index 1
        // the gift tab. The tab listeners and createTabView pick icons by that position.
        titles.add("代金劵");
        titles.add("礼包");
        fragments.add(new MyCouponFragment());
        fragments.add(new MyGiftFragment());

        pagerAdapter = new TabPagerAdapter(fragments, titles, getSupportFragmentManager(), this);

        // With two fragments the limit is 1, so the other page stays alive and both lists keep
        // their loaded data.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // setupWithViewPager creates the tabs from the adapter's page titles. The loop below
        // replaces each tab's view, so it has to come after this call.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }

        // createTabView styles every tab as unselected except for tab 0's icon. So tab 0's layout
        // params, background and white text are set here to match the selected look, because the
        // tab listener registered below does not see this first selection.
        View tabview = ((TabLayout.Tab) mTabLayout.getTabAt(0)).getCustomView();
        LinearLayout tab_layout = (LinearLayout) tabview.findViewById(R.id.item_tab_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        tab_layout.setLayoutParams(params);
        tab_layout.setBackground(getDrawable(R.drawable.shape_round_rect_r4_fill_e54c42_stroke));
        TextView textView = tabview.findViewById(R.id.tv);
        textView.setTextColor(Color.WHITE);

        setupTabListeners();

    }

    @Override
    public MyWelfarePresenter newPresenter() {
        return new MyWelfarePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_welfare;
    }


    /**
     * Serves fragments by position and titles as page titles. The page count comes from the titles
     * list, so both lists must stay the same length.
     */
    public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private Context context;
        private List<Fragment> fragments;
        private List<String> titles;

        public TabPagerAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        /**
         * Inflates the tab layout with no parent and gives it full-size params and a transparent
         * background. Position 0 gets the highlighted coupon icon; any other position gets the
         * plain gift icon. Example: position 1 gives the mine_gift icon, the text colour #343434
         * and the title at index 1.
         */
        public View createTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_game_welfare_tab,null);
            LinearLayout tab_layout = view.findViewById(R.id.item_tab_layout);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            tab_layout.setLayoutParams(params);
            tab_layout.setBackgroundColor(0);
            ImageView imageView = view.findViewById(R.id.img);
            if (position == 0) {
                imageView.setImageResource(R.drawable.mine_coupon_sel);
            } else {
                imageView.setImageResource(R.drawable.mine_gift);
            }
            TextView textView = view.findViewById(R.id.tv);
            textView.setTextColor(Color.parseColor("#343434"));
            textView.setText(titles.get(position));
            return view;
        }

    }
}
