/*
 * Fills the image-grid cell holder with its rounded image and its GIF marker view, both found by
 * id in the inflated cell, and clears both on unbind. A second unbind throws because the target
 * reference is already null.
 */
package com.market.bee.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class GameDetailCommentAdapter$GridAdapter$MyHolder_ViewBinding implements Unbinder {
  private GameDetailCommentAdapter.GridAdapter.MyHolder target;

  @UiThread
  public GameDetailCommentAdapter$GridAdapter$MyHolder_ViewBinding(
      GameDetailCommentAdapter.GridAdapter.MyHolder target, View source) {
    this.target = target;

    target.imgGrid = Utils.findRequiredViewAsType(source, R.id.img_grid, "field 'imgGrid'", RoundedImageView.class);
    // The marker is held as a plain View because it is only shown or hidden.
    target.mVGifMark = Utils.findRequiredView(source, R.id.tv_gif_mark_img_grid, "field 'mVGifMark'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailCommentAdapter.GridAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGrid = null;
    target.mVGifMark = null;
  }
}
