/*
 * Fills GameCouponFragment's root layout, list and empty view from the fragment's inflated view,
 * and unbind nulls those three fields once.
 */
package com.market.bee.page.gamedetail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class GameCouponFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null makes a second unbind throw IllegalStateException.
   */
  private GameCouponFragment target;

  @UiThread
  public GameCouponFragment_ViewBinding(GameCouponFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout, with the field named in the
    // message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", FrameLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", FRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mRecycleView = null;
    target.emptyView = null;
  }
}
