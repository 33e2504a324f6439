/*
 * Fills the hot-game holder's nested list and title fields from the row's root view, and sets them
 * back to null on unbind. The target reference is cleared at the same time, so a second unbind is
 * rejected.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class RecommendFragmentAdapter$HotGameViewHolder_ViewBinding implements Unbinder {
  private RecommendFragmentAdapter.HotGameViewHolder target;

  @UiThread
  public RecommendFragmentAdapter$HotGameViewHolder_ViewBinding(RecommendFragmentAdapter.HotGameViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", FRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the field can be nulled before the views are
    // cleared, making any repeated call hit the check.
    RecommendFragmentAdapter.HotGameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
  }
}
