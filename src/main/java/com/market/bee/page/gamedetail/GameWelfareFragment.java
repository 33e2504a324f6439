/*
 * Builds a welfare tab from the argument flags. onCreate turns the flags into the tabFlags bit set
 * and resolves the tag colour. initData then creates the pages, coupon first and gift second,
 * starts on the second page when there are two, and shows the tab row only in that case. Scrolling
 * and tab clicks select and colour the two tab buttons through updateTabs. refreshGiftFragment
 * reloads the gift page, and getContentView forwards to the current page's scrollable view.
 */
package com.market.bee.page.gamedetail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.market.bee.R;
import com.market.bee.base.BasePagerFragment;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.presenter.gamedetail.GameWelfarePresenter;
import com.market.bee.util2.ResourceUtils;
import com.market.bee.widget.header_viewpager.HeaderViewPagerContract;
import com.market.bee.widget.tv.CompatTextView;
import com.market.bee.widget.viewpager.FragmentItem;
import com.market.bee.widget.viewpager.UnRecycleFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Welfare tab holding a nested pager with a coupon page and a gift page. Which pages exist depends
 * on the two flags passed to newInstance.
 */
public class GameWelfareFragment extends BasePagerFragment<GameWelfarePresenter> {

    /**
     * The two flags are distinct bits, so tabFlags holds both at once; both enabled gives 3.
     */
    private static final int GIFT_FLAG = 1;
    private static final int COUPON_FLAG = 2;
    @BindView(R.id.ly_tabs_game_welfare)
    LinearLayout mLyTabs;
    @BindView(R.id.view_page)
    ViewPager mViewPager;
    @BindView(R.id.fl_coupon_tab_welfare)
    FrameLayout mFlCoupon;
    @BindView(R.id.ctv_coupon_tab_welfare)
    CompatTextView mCTVCoupon;
    @BindView(R.id.fl_gift_tab_welfare)
    FrameLayout mFlGift;
    @BindView(R.id.ctv_gift_tab_welfare)
    CompatTextView mCTVGift;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    private UnRecycleFragmentAdapter pagerAdapter;
    /**
     * Never changed in this class; it is passed to applyBackground as 0.
     */
    private int selectedTab = 0;
    private List<FragmentItem> pageItems = new ArrayList<>();
    private FragmentItem giftPageItem;
    private int gameId;
    // Bit set of GIFT_FLAG / COUPON_FLAG for the tabs to show
    private int tabFlags;
    private int tagBgColor;
    private GameInfo.ConfigColorBean colorBean;
    private GameDetailGiftFragment giftFragment;


    /**
     * Only a flag value of exactly 1 enables a page; any other value leaves that page out.
     * colorBean must not be null, because onCreate reads its tag colour. All four are kept in the
     * arguments, so a fragment the system re-creates reads them again in onCreate.
     */
    static GameWelfareFragment newInstance(int gameId, int giftFlag, int couponFlag, GameInfo.ConfigColorBean colorBean) {
        GameWelfareFragment fragment = new GameWelfareFragment();
        Bundle args = new Bundle();
        args.putInt("arg_game_id", gameId);
        args.putInt("arg_gift_flag", giftFlag);
        args.putInt("arg_coupon_flag", couponFlag);
        args.putSerializable("arg_color_bean", colorBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.gameId = args.getInt("arg_game_id");
        if (args.getInt("arg_gift_flag") == 1) {
            this.tabFlags |= GIFT_FLAG;
        }
        if (args.getInt("arg_coupon_flag") == 1) {
            this.tabFlags |= COUPON_FLAG;
        }
        this.colorBean = (GameInfo.ConfigColorBean) args.getSerializable("arg_color_bean");

        // An empty tag colour falls back to colorPrimary; a non-empty string that Color.parseColor
        // cannot read throws.
        if(!TextUtils.isEmpty(colorBean.getTag_bg_color())) {
            tagBgColor = Color.parseColor(colorBean.getTag_bg_color());
        }else {
            tagBgColor = ResourceUtils.getColor(R.color.colorPrimary);
        }
    }

    private void setupTabs() {
        if ((tabFlags & COUPON_FLAG) != 0) {
            // Added first, so with both pages the coupon page is index 0 and the gift page index
            // 1, the order that the tab clicks and updateTabs use. With only the gift page, gift
            // is index 0.
            pageItems.add(new FragmentItem(GameCouponFragment.class, buildArgs()));
        }
        if ((tabFlags & GIFT_FLAG) != 0) {
            // Kept so refreshGiftFragment can reach the gift fragment later; it stays null when
            // the gift flag is off.
            giftPageItem = new FragmentItem(GameDetailGiftFragment.class, buildArgs());
            pageItems.add(giftPageItem);
        }
        pagerAdapter = new UnRecycleFragmentAdapter(getContext(), getChildFragmentManager(), pageItems);
        // A limit of 1 keeps the neighbouring page alive, which with two pages keeps both.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(pagerAdapter);
        // With two pages the pager starts at index 1, the gift page. With one page or none it
        // starts at index 0.
        mViewPager.setCurrentItem(pageItems.size() > 1 ? 1 : 0);
        if (pageItems.size() <= 1) {
            mLyTabs.setVisibility(View.GONE);
        } else {
            mLyTabs.setVisibility(View.VISIBLE);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // During a drag, position is the left-most visible page. Tabs switch as soon
                    // as page 0 comes into view, not only when a page settles.
                    updateTabs(position);
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            mFlCoupon.setOnClickListener(tabClickListener());
            mFlGift.setOnClickListener(tabClickListener());
            // Highlights the gift tab to match the pager starting at index 1.
            updateTabs(1);
        }
    }

    private Bundle buildArgs() {
        Bundle args = new Bundle();
        args.putInt("arg_game_id", gameId);
        args.putSerializable("arg_color_bean", colorBean);

        return args;
    }

    private View.OnClickListener tabClickListener;
    /**
     * Created once and shared by both tab frames; the tapped frame's id picks the page.
     */
    private View.OnClickListener tabClickListener() {
        if (tabClickListener == null) {
            tabClickListener = view -> {
                if (view.getId() == R.id.fl_coupon_tab_welfare) {
                    mViewPager.setCurrentItem(0);
                } else if (view.getId() == R.id.fl_gift_tab_welfare) {
                    mViewPager.setCurrentItem(1);
                }
            };
        }

        return tabClickListener;
    }

    void refreshGiftFragment() {
        if ((tabFlags & GIFT_FLAG) != 0) {
            // getFragment can return null before the gift page is first created, and then nothing
            // is reloaded.
            giftFragment = (GameDetailGiftFragment) giftPageItem.getFragment();
            if (giftFragment != null) {
                giftFragment.reloadGifts();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTabs();
    }

    private void updateTabs(int position) {
        mCTVCoupon.setSelected(position == 0);
        getPresenter().applyBackground(mFlCoupon, tagBgColor,selectedTab, position == 0);
        mCTVGift.setSelected(position == 1);
        getPresenter().applyBackground(mFlGift, tagBgColor, selectedTab, position == 1);
    }


    @Override
    public GameWelfarePresenter newPresenter() {
        return new GameWelfarePresenter();
    }

    @Override
    public View getContentView() {
        if (pageItems.size() > 0) {
            mViewPager.getCurrentItem();
            // Requires the fragment for the current page to be cached and to implement
            // HeaderPagerChild; for the gift page this returns its list or its empty view.
            return ((HeaderViewPagerContract.HeaderPagerChild) pagerAdapter.getCachedFragment(mViewPager.getCurrentItem())).getContentView();
        } else {
            // With no pages, the fragment's own scroll view is what the header pager scrolls.
            return scrollView;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_welfare;
    }
}
