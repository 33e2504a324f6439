/*
 * Binds the icon and label fields of a ShareDialogAdapter holder to views found by id, failing if
 * either is missing or of another type, and clears them once on unbind.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class ShareDialogAdapter$ShareDialogViewHolder_ViewBinding implements Unbinder {
  private ShareDialogAdapter.ShareDialogViewHolder target;

  @UiThread
  public ShareDialogAdapter$ShareDialogViewHolder_ViewBinding(
      ShareDialogAdapter.ShareDialogViewHolder target, View source) {
    this.target = target;

    // Field types must match the views under these ids in the item layout.
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.shareTarget = Utils.findRequiredViewAsType(source, R.id.share_target, "field 'shareTarget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogAdapter.ShareDialogViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareImg = null;
    target.shareTarget = null;
  }
}
