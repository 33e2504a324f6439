/*
 * Pages through the user's purchases inside a SmartRefreshLayout. initData sets up the list, loads
 * page 1 and then installs the pull-down and load-more listeners; each path plays its Lottie
 * animation. showBuyList takes every result, replacing or appending rows, advancing page, ending
 * the matching layout state and parking the animation on a fixed frame.
 */
package com.market.bee.page.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.adapter.viewholder.MyBuyAdapter;
import com.market.bee.base.BaseActivity;
import com.market.bee.domain.bean.MyBuy;
import com.market.bee.presenter.MyBuyPresenter;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MyBuyActivity extends BaseActivity<MyBuyPresenter> {

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;

    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;

    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * The next page to request; while it is 1 the next result replaces the list.
     */
    private int page = 1;
    private int pageSize = 10;

    private MyBuyAdapter adapter;

    private void initRefreshListeners() {
        // The pull-down path resets page to 1 before loading.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            lottieAnimationView.playAnimation();
            page = 1;
            getPresenter().loadMyBuys(page, pageSize);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Requests the current page; page moves forward only in showBuyList.
            lottieLoadAnimationView.playAnimation();
            getPresenter().loadMyBuys(page, pageSize);
        });
    }

    @Override
    public MyBuyPresenter newPresenter() {
        return new MyBuyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_buy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("我的购买");

        adapter = new MyBuyAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        recycleView.setEmptyView(emptyView);

        // The first load runs before the refresh listeners are installed.
        getPresenter().loadMyBuys(page, pageSize);

        initRefreshListeners();
    }

    public void showBuyList(List<MyBuy> list) {
        // A page-1 result also resets the no-more-data state so loading more works again after a
        // refresh.
        if (page == 1) {
            adapter.setItems(list);
            page++;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();

            lottieAnimationView.pauseAnimation();
            // Pauses the refresh animation and rewinds it to a fixed resting frame.
            lottieAnimationView.setProgress(0.15f);
        } else {
            // An empty later page leaves page unchanged, e.g. page 3 stays 3 and the next
            // load-more asks for it again.
            if (list.size() > 0) {
                adapter.addItems(list);
                page++;
            }
            // Ends the load-more state whether or not rows were added.
            smartRefreshLayout.finishLoadMore();

            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }
}
