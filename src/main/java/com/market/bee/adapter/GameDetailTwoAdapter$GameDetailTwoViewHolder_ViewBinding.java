/*
 * Connects the comment row holder of GameDetailTwoAdapter to its layout. The constructor looks up
 * the name, comment, time and divider views by id, and unbind clears all four once the row is
 * released.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class GameDetailTwoAdapter$GameDetailTwoViewHolder_ViewBinding implements Unbinder {
  private GameDetailTwoAdapter.GameDetailTwoViewHolder target;

  @UiThread
  public GameDetailTwoAdapter$GameDetailTwoViewHolder_ViewBinding(
      GameDetailTwoAdapter.GameDetailTwoViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row has no view with this id or the view has another
    // type, and the quoted text names the field in the error.
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'content'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailTwoAdapter.GameDetailTwoViewHolder target = this.target;
    // A repeated unbind reaches this guard, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.content = null;
    target.tvTime = null;
    target.viewLine = null;
  }
}
