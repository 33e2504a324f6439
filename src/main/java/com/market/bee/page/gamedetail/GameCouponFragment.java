/*
 * Shows a game's coupons as a paged list inside a header view pager and lets the user claim them.
 * initData reads the game id and colours from the arguments, asks the presenter for page 1 and
 * builds the list, footer and tap handling. The presenter reports back through showCoupons and
 * onCouponsRequestEnded. pageIndex holds the last page added and requestedPage the page in flight,
 * so scrolling asks for each next page once until that request ends.
 */
package com.market.bee.page.gamedetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.market.bee.R;
import com.market.bee.adapter.GameCouponAdapter;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.domain.bean.Coupon;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.presenter.gamedetail.GameCouponPresenter;
import com.market.bee.util2.RecyclerClickHelper;
import com.market.bee.widget.header_viewpager.HeaderViewPagerContract;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.recyclerview.LoadMoreScrollListener;

import java.util.List;

public class GameCouponFragment extends BaseMvpFragment<GameCouponPresenter>
        implements HeaderViewPagerContract.HeaderPagerChild {

    private static final String ARG_GAME_ID = "arg_game_id";
    private static final String ARG_COLOR_BEAN = "arg_color_bean";

    @BindView(R.id.root)
    FrameLayout rootLayout;

    @BindView(R.id.recycle_view)
    FRecyclerView mRecycleView;

    @BindView(R.id.empty_view)
    View emptyView;

    private GameCouponAdapter couponAdapter;
    /**
     * Last page added to the list; it starts at 1 because initData requests page 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int gameId;
    private int loadType;
    /**
     * Page being fetched by scrolling, or 0 when none is; it is compared with pageIndex + 1 to
     * drop repeat requests.
     */
    private int requestedPage;
    private LinearLayout footerProgress;
    private TextView footerFinishText;
    private GameInfo.ConfigColorBean colorBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            gameId = args.getInt(ARG_GAME_ID);
            colorBean = (GameInfo.ConfigColorBean) args.getSerializable(ARG_COLOR_BEAN);
        }

        // This request goes out before initRecyclerView creates couponAdapter, and showCoupons
        // uses that adapter, so a reply must not be handled before initData returns.
        getPresenter().loadCoupons(pageIndex, pageSize, gameId);
        initRecyclerView();
        setCouponClickListener();
    }

    private void initRecyclerView() {
        // An empty main colour keeps the layout's own background; any other value goes to
        // Color.parseColor, which throws on a string it cannot parse.
        if (colorBean != null && !colorBean.getMain_color().equals("")) {
            rootLayout.setBackgroundColor(Color.parseColor(colorBean.getMain_color()));
        }
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        couponAdapter = new GameCouponAdapter(getContext(), colorBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        View mFooterView = LayoutInflater.from(getContext())
                .inflate(R.layout.footer_load_more, mRecycleView, false);

        footerProgress = mFooterView.findViewById(R.id.ll_progress);
        footerFinishText = mFooterView.findViewById(R.id.tv_data_finish_footer);
        footerProgress.setVisibility(View.GONE);

        mRecycleView.setAdapter(couponAdapter);
        // Added after setAdapter, since the list keeps footers only once it has an adapter.
        mRecycleView.addFooterView(mFooterView);
        mRecycleView.setEmptyView(emptyView);
        // A visible-range report switches the footer to progress and requests the page after the
        // last one shown, unless that page has already been requested.
        mRecycleView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onVisibleRangeChanged(int first, int last) {
                // Example: with page 2 shown, pageIndex is 2, so the first report sets
                // requestedPage to 3 and loads page 3; later reports return here until
                // onCouponsRequestEnded puts it back to 0.
                if (pageIndex + 1 == requestedPage) return;
                requestedPage = pageIndex + 1;
                footerProgress.setVisibility(View.VISIBLE);
                footerFinishText.setVisibility(View.GONE);
                getPresenter().loadCoupons(pageIndex + 1, pageSize, gameId);
            }
        });
    }

    public void loadData() {
        getPresenter().loadCoupons(1, pageSize, gameId);
    }

    /** A coupons request ended, with or without data (also when a pause disposed it). */
    public void onCouponsRequestEnded() {
        // Clearing this lets the next visible-range report request pageIndex + 1 again, and that
        // also retries a page whose request brought nothing.
        requestedPage = 0;
    }

    public void showCoupons(int loadDataType, List<Coupon> coupons) {
        this.loadType = loadDataType;
        // A loadDataType of 1 replaces the list and lets the list decide whether the empty view
        // shows; any other value is treated as the number of the page being appended.
        if (loadType == 1) {
            pageIndex = 1;
            couponAdapter.setCoupons(coupons);
            mRecycleView.updateEmptyView();
            return;
        }
        // When addCoupons returns true, pageIndex moves to loadDataType (3 after page 3 arrives)
        // and the footer keeps its progress row. When it returns false the footer shows the finish
        // text and pageIndex stays, so the next scroll asks for the same page again.
        boolean success = couponAdapter.addCoupons(coupons);
        if (success) {
            pageIndex = loadDataType;
            footerFinishText.setVisibility(View.GONE);
            footerProgress.setVisibility(View.VISIBLE);
        } else {
            footerFinishText.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(View.GONE);
        }
    }
    private void setCouponClickListener() {
        // Each row's btn gets its listener when the row is attached, so the first tap on 领取 claims.
        // The coupon is looked up by position when the button is tapped. The sold-out check (amount
        // equal to get_amount) runs before the already-received check, so a fully claimed coupon
        // shows 已领完 even to a user who holds it.
        mRecycleView.addOnChildAttachStateChangeListener(new androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener() {
          @Override public void onChildViewAttachedToWindow(View v) {
            TextView btn = v.findViewById(R.id.btn);
            if (btn == null) return;
            btn.setOnClickListener(view1 -> {
                // A detached or unbound row has no adapter position, so the tap is dropped instead
                // of indexing the coupon list with NO_POSITION.
                int position = mRecycleView.getChildAdapterPosition(v);
                if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return;
                Coupon coupon = couponAdapter.getCoupons().get(position);
                if (coupon.getAmount() == coupon.getGet_amount()) {
                    showTs("已领完");
                } else if (coupon.getIs_get() == 1) {
                    showTs("已领取");
                } else {
                    getPresenter().receiveCoupon(coupon.getId());
                }
            });
          }
          @Override public void onChildViewDetachedFromWindow(View v) { }
        });
    }

    @Override
    public GameCouponPresenter newPresenter() {
        return new GameCouponPresenter();
    }


    /**
     * The header pager reads the view that currently holds content: the list while it is visible,
     * otherwise the empty view.
     */
    @Override
    public View getContentView() {
        if (mRecycleView != null && mRecycleView.getVisibility() == View.VISIBLE) {
            return mRecycleView;
        }
        return emptyView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_detail;
    }

}
