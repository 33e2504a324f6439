/*
 * Butter Knife binding for the image-grid holder nested in GameCommentActivity.GridAdapter,
 * created when the holder's constructor calls ButterKnife.bind. It fills imgGrid from the item
 * view, clears it on unbind, and throws if unbind runs twice.
 */
package com.market.bee.page.gamedetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class GameCommentActivity$GridAdapter$MyHolder_ViewBinding implements Unbinder {
  private GameCommentActivity.GridAdapter.MyHolder target;

  @UiThread
  public GameCommentActivity$GridAdapter$MyHolder_ViewBinding(GameCommentActivity.GridAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.imgGrid = Utils.findRequiredViewAsType(source, R.id.img_grid, "field 'imgGrid'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCommentActivity.GridAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGrid = null;
  }
}
