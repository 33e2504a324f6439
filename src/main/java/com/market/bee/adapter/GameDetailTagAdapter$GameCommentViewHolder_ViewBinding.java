/*
 * Connects the tag row holder of GameDetailTagAdapter to its layout: the constructor looks up its
 * single TextView by id, and unbind clears it.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class GameDetailTagAdapter$GameCommentViewHolder_ViewBinding implements Unbinder {
  private GameDetailTagAdapter.GameCommentViewHolder target;

  @UiThread
  public GameDetailTagAdapter$GameCommentViewHolder_ViewBinding(
      GameDetailTagAdapter.GameCommentViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or if that view is not a TextView.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailTagAdapter.GameCommentViewHolder target = this.target;
    // Stops a second unbind, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
