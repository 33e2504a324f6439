/*
 * Binds SearchGameListFragment's list, refresh layout, empty view and two Lottie animations for
 * ButterKnife. The constructor writes each required view into the fragment's fields and attaches
 * no click handlers. unbind clears those fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.market.bee.page.search;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchGameListFragment_ViewBinding implements Unbinder {
  /**
   * There are no click bindings here, so no views are kept besides those written into the
   * fragment.
   */
  private SearchGameListFragment target;

  @UiThread
  public SearchGameListFragment_ViewBinding(SearchGameListFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcy_common_pure_list, "field 'mRecycleView'", FRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The empty view is bound as a plain View with no type cast, matching the fragment's field
    // type.
    target.mEmptyView = Utils.findRequiredView(source, R.id.v_empty_common_pure_list, "field 'mEmptyView'");
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.iv_tip_pic, "field 'emptyImageView'", ImageView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_refresh, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.lottieLoadAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_load, "field 'lottieLoadAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGameListFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment holding no views after unbind.
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.emptyImageView = null;
    target.lottieAnimationView = null;
    target.lottieLoadAnimationView = null;
  }
}
