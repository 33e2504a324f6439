/*
 * Finds the choice holder's nested FRecyclerView in the row's root view and stores it on the
 * holder. unbind clears both that field and the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.market.bee.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class RecommendFragmentAdapter$GameChoiceViewHolder_ViewBinding implements Unbinder {
  private RecommendFragmentAdapter.GameChoiceViewHolder target;

  @UiThread
  public RecommendFragmentAdapter$GameChoiceViewHolder_ViewBinding(RecommendFragmentAdapter.GameChoiceViewHolder target,
      View source) {
    this.target = target;

    // The view under R.id.recycle_view must exist and be an FRecyclerView, or binding fails before
    // the holder can set up its adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragmentAdapter.GameChoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
