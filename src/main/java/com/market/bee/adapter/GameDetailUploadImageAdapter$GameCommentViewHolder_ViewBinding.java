/*
 * Connects the upload thumbnail holder of GameDetailUploadImageAdapter to its layout. The
 * constructor looks up the rounded image and the close icon by id, and unbind clears both
 * references.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class GameDetailUploadImageAdapter$GameCommentViewHolder_ViewBinding implements Unbinder {
  private GameDetailUploadImageAdapter.GameCommentViewHolder target;

  @UiThread
  public GameDetailUploadImageAdapter$GameCommentViewHolder_ViewBinding(
      GameDetailUploadImageAdapter.GameCommentViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks this id or the view is not a RoundedImageView; the quoted text names
    // the field in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailUploadImageAdapter.GameCommentViewHolder target = this.target;
    // A second unbind reaches this guard, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.imgClose = null;
  }
}
