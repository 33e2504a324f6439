/*
 * Fills the five view fields of CommonPureListFragment from the inflated layout by id and clears
 * them again in unbind. findRequiredView and findRequiredViewAsType throw when an id is missing or
 * the view has the wrong type.
 */
package com.market.bee.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonPureListFragment_ViewBinding implements Unbinder {
  private CommonPureListFragment target;

  @UiThread
  public CommonPureListFragment_ViewBinding(CommonPureListFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcy_common_pure_list, "field 'mRecycleView'", FRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.v_empty_common_pure_list, "field 'mEmptyView'");
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_refresh, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.lottieLoadAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_load, "field 'lottieLoadAnimationView'", LottieAnimationView.class);
  }

  /**
   * Marked CallSuper, so subclass bindings must call it. A second unbind throws, and afterwards
   * the fragment's view fields stay null until it is bound again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonPureListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.lottieAnimationView = null;
    target.lottieLoadAnimationView = null;
  }
}
