/*
 * Binds the fragment's list, refresh layout, two animation views and empty view from the given
 * root view, and clears them in unbind. As a direct Unbinder with no base binding, it takes the
 * root explicitly. Because unbind is marked CallSuper, a subclass that overrides it must call it,
 * and a repeated call throws because target is cleared first.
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

public class StoneCenterDownLoadFragment_ViewBinding implements Unbinder {
  private StoneCenterDownLoadFragment target;

  @UiThread
  public StoneCenterDownLoadFragment_ViewBinding(StoneCenterDownLoadFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, naming the quoted
    // field in the error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_refresh, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.lottieLoadAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_load, "field 'lottieLoadAnimationView'", LottieAnimationView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoneCenterDownLoadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references lets the fragment drop its views once they have been destroyed.
    target.recycleView = null;
    target.smartRefreshLayout = null;
    target.lottieAnimationView = null;
    target.lottieLoadAnimationView = null;
    target.emptyView = null;
  }
}
