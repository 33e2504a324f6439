/*
 * Binds MallFragment's annotated view fields by looking up each id in the inflated layout,
 * throwing if a view is missing or of the wrong type. unbind clears all of those fields again. The
 * binding holds the fragment until unbind, which may run only once.
 */
package com.market.bee.page.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.widget.ScaleImageView;
import com.market.bee.widget.header_viewpager.HeaderViewPager;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  @UiThread
  public MallFragment_ViewBinding(MallFragment target, View source) {
    // Kept so that unbind clears the fields of this same fragment.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frcy_mall_frag, "field 'mRecyclerView'", FRecyclerView.class);
    target.mLAVRefresh = Utils.findRequiredViewAsType(source, R.id.lat_refresh_mall_frag, "field 'mLAVRefresh'", LottieAnimationView.class);
    target.mLAVLoadMore = Utils.findRequiredViewAsType(source, R.id.lat_load_more_mall_frag, "field 'mLAVLoadMore'", LottieAnimationView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_mall_frag, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mHeaderViewPager = Utils.findRequiredViewAsType(source, R.id.hvp_mall_frag, "field 'mHeaderViewPager'", HeaderViewPager.class);
    // mEmptyView is declared as a plain View, so it is found without a cast.
    target.mEmptyView = Utils.findRequiredView(source, R.id.v_empty_mall_frag, "field 'mEmptyView'");
    target.mSIVBanner = Utils.findRequiredViewAsType(source, R.id.siv_banner_mall_frag, "field 'mSIVBanner'", ScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the views after unbinding.
    target.mRecyclerView = null;
    target.mLAVRefresh = null;
    target.mLAVLoadMore = null;
    target.mSmartRefreshLayout = null;
    target.mHeaderViewPager = null;
    target.mEmptyView = null;
    target.mSIVBanner = null;
  }
}
