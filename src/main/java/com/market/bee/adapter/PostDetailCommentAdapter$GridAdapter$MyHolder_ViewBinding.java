/*
 * Binds the image and GIF-marker fields of a GridAdapter.MyHolder to views found by id, and clears
 * them again on unbind; a second unbind throws.
 */
package com.market.bee.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class PostDetailCommentAdapter$GridAdapter$MyHolder_ViewBinding implements Unbinder {
  private PostDetailCommentAdapter.GridAdapter.MyHolder target;

  @UiThread
  public PostDetailCommentAdapter$GridAdapter$MyHolder_ViewBinding(
      PostDetailCommentAdapter.GridAdapter.MyHolder target, View source) {
    this.target = target;

    target.imgGrid = Utils.findRequiredViewAsType(source, R.id.img_grid, "field 'imgGrid'", RoundedImageView.class);
    // Looked up as a plain View with no cast, since the holder only toggles its visibility.
    target.mVGifMark = Utils.findRequiredView(source, R.id.tv_gif_mark_img_grid, "field 'mVGifMark'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailCommentAdapter.GridAdapter.MyHolder target = this.target;
    // target is read and nulled first so that repeated calls are caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGrid = null;
    target.mVGifMark = null;
  }
}
