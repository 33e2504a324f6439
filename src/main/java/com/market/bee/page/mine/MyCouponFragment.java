/*
 * Shows the user's coupons as a paged list with pull-to-refresh and load-more, and passes the tip
 * text from each response to the host activity. initData asks the presenter for page 1, builds the
 * list and wires the refresh callbacks. The presenter answers through showCoupons, which replaces
 * the list on page 1 and appends on later pages. pageIndex is shared state: refresh resets it to
 * 1, each accepted page advances it, and load-more requests whatever value it holds.
 */
package com.market.bee.page.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.adapter.MyCouponAdapter;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.domain.bean.Coupon;
import com.market.bee.domain.bean.MyCoupon;
import com.market.bee.presenter.MyCouponPresenter;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MyCouponFragment extends BaseMvpFragment<MyCouponPresenter> {

    /**
     * Assigned in onAttach only when the host activity implements CouponTipListener; showCoupons
     * calls it on every response.
     */
    private CouponTipListener listener;

    /**
     * Next page to request. While it is 1, the next response replaces the list instead of
     * appending to it.
     */
    private int pageIndex = 1;
    private  int pageSize = 10;

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;

    @BindView(R.id.empty_view)
    View emptyView;

    private MyCouponAdapter couponAdapter;

    private String tip;

    /**
     * Refresh restarts at page 1. Load-more reuses pageIndex, which showCoupons has already moved
     * past the last page shown.
     */
    private void bindRefreshListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            lottieAnimationView.playAnimation();
            pageIndex = 1;
            getPresenter().loadMyCoupons(pageIndex, pageSize);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            lottieLoadAnimationView.playAnimation();
            getPresenter().loadMyCoupons(pageIndex, pageSize);
        });
    }

    private void setupRecyclerView() {
        couponAdapter = new MyCouponAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(couponAdapter);
        recycleView.setEmptyView(emptyView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getPresenter().loadMyCoupons(pageIndex, pageSize);
        setupRecyclerView();
        bindRefreshListeners();
    }

    @Override
    public MyCouponPresenter newPresenter() {
        return new MyCouponPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_gift;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CouponTipListener) {
            this.listener = (CouponTipListener) activity;
        }
    }

    /**
     * Receives presenter results. Example: after a refresh pageIndex is 1, so the list is replaced
     * and pageIndex becomes 2. A load-more then requests page 2; if that page is empty, pageIndex
     * stays at 2 and the next load-more asks for the same page again.
     */
    public void showCoupons(MyCoupon myCoupon) {
        this.tip = myCoupon.getTip();
        this.listener.onTip(tip);
        List<Coupon> coupons = myCoupon.getList();
        if (pageIndex == 1) {
            couponAdapter.setCoupons(coupons);
            pageIndex++;
            smartRefreshLayout.finishRefresh();
            // Re-enables load-more after a refresh, so a list that had run out of pages can page
            // again.
            smartRefreshLayout.resetNoMoreData();
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setProgress(0.15f);
        } else {
            if (coupons.size() > 0) {
                couponAdapter.addCoupons(coupons);
                pageIndex++;
            }
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }

    /**
     * The host activity implements this to receive the tip text that comes with each coupon
     * response.
     */
    public interface CouponTipListener {
        void onTip(String tip);
    }
}
