package com.market.bee.page;

import android.view.View;

import androidx.annotation.i;
import androidx.annotation.u0;

import butterknife.Unbinder;
import butterknife.internal.f;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonPureListFragment_ViewBinding implements Unbinder {
  private CommonPureListFragment target;

  @u0
  public CommonPureListFragment_ViewBinding(CommonPureListFragment target, View source) {
    this.target = target;

    // Each id is looked up in the source view passed in, which should be the
    // fragment_common_pure_list layout.
    target.mRecycleView = f.c(source, R.id.rcy_common_pure_list, "field 'mRecycleView'", FRecyclerView.class);
    target.mRefreshLayout = f.c(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = f.a(source, R.id.v_empty_common_pure_list, "field 'mEmptyView'");
    target.lottieAnimationView = f.c(source, R.id.lottie_refresh, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.lottieLoadAnimationView = f.c(source, R.id.lottie_load, "field 'lottieLoadAnimationView'", LottieAnimationView.class);
  }

  @Override
  @i
  public void unbind() {
    CommonPureListFragment target = this.target;
    // A second unbind throws. Every bound field is nulled so the fragment no longer holds its
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.lottieAnimationView = null;
    target.lottieLoadAnimationView = null;
  }
}
