/*
 * Butter Knife binding for StoneCenterOtherFragmentBase. The constructor looks up the five
 * annotated views in the given source view and assigns them to the fragment's fields, and unbind
 * clears them again. Each required lookup fails if its id is absent from the layout, and unbind
 * may run only once.
 */
package com.market.bee.page.gamecenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoneCenterOtherFragmentBase_ViewBinding implements Unbinder {
  private StoneCenterOtherFragmentBase target;

  @UiThread
  public StoneCenterOtherFragmentBase_ViewBinding(StoneCenterOtherFragmentBase target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_refresh, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.lottieLoadAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_load, "field 'lottieLoadAnimationView'", LottieAnimationView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoneCenterOtherFragmentBase target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of a destroyed layout.
    target.recycleView = null;
    target.smartRefreshLayout = null;
    target.lottieAnimationView = null;
    target.lottieLoadAnimationView = null;
    target.emptyView = null;
  }
}
