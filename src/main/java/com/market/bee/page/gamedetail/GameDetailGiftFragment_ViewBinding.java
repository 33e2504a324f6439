/*
 * Binds the gift fragment's list and empty view by id, throwing if either is missing or the list
 * is not an FRecyclerView. unbind nulls both fields and throws if it runs a second time.
 */
package com.market.bee.page.gamedetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class GameDetailGiftFragment_ViewBinding implements Unbinder {
  private GameDetailGiftFragment target;

  @UiThread
  public GameDetailGiftFragment_ViewBinding(GameDetailGiftFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", FRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailGiftFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a later unbind stops at the check above.
    this.target = null;

    target.mRecycleView = null;
    target.emptyView = null;
  }
}
