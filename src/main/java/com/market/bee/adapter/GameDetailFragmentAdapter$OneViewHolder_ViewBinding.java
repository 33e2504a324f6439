/*
 * Attaches the media row holder to its layout. It finds the required recycle_view as the custom
 * recycler list and stores it in the holder. unbind clears that field and throws if it is called a
 * second time.
 */
package com.market.bee.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class GameDetailFragmentAdapter$OneViewHolder_ViewBinding implements Unbinder {
  private GameDetailFragmentAdapter.OneViewHolder target;

  @UiThread
  public GameDetailFragmentAdapter$OneViewHolder_ViewBinding(
      GameDetailFragmentAdapter.OneViewHolder target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is absent or the view is of another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailFragmentAdapter.OneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
