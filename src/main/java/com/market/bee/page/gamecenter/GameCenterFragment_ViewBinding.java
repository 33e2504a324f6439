/*
 * Connects GameCenterFragment's annotated view fields to views found by id under a root view, and
 * clears them again in unbind. The constructor fills all five fields at once, and each binding can
 * be unbound only once.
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

public class GameCenterFragment_ViewBinding implements Unbinder {
  private GameCenterFragment target;

  @UiThread
  public GameCenterFragment_ViewBinding(GameCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field, so a layout mismatch shows up at bind time.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_refresh, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.lottieLoadAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_load, "field 'lottieLoadAnimationView'", LottieAnimationView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCenterFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.smartRefreshLayout = null;
    target.lottieAnimationView = null;
    target.lottieLoadAnimationView = null;
    target.emptyView = null;
  }
}
