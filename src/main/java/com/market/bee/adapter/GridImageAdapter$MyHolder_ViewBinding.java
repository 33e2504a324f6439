/*
 * Connects GridImageAdapter's holder to its layout: the constructor looks up the rounded grid
 * image by id, and unbind clears it.
 */
package com.market.bee.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class GridImageAdapter$MyHolder_ViewBinding implements Unbinder {
  private GridImageAdapter.MyHolder target;

  @UiThread
  public GridImageAdapter$MyHolder_ViewBinding(GridImageAdapter.MyHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not a RoundedImageView.
    target.imgGrid = Utils.findRequiredViewAsType(source, R.id.img_grid, "field 'imgGrid'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridImageAdapter.MyHolder target = this.target;
    // A second unbind reaches this guard, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGrid = null;
  }
}
