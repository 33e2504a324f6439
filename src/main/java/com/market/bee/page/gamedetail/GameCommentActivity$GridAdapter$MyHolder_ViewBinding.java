package com.market.bee.page.gamedetail;

import android.view.View;

import androidx.annotation.i;
import androidx.annotation.u0;

import butterknife.Unbinder;
import butterknife.internal.f;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

/**
 * Binds imgGrid for one grid cell. unbind clears it and throws if it is called a second time.
 */
public class GameCommentActivity$GridAdapter$MyHolder_ViewBinding implements Unbinder {
  private GameCommentActivity.GridAdapter.MyHolder target;

  @u0
  public GameCommentActivity$GridAdapter$MyHolder_ViewBinding(GameCommentActivity.GridAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.imgGrid = f.c(source, R.id.img_grid, "field 'imgGrid'", RoundedImageView.class);
  }

  @Override
  @i
  public void unbind() {
    GameCommentActivity.GridAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGrid = null;
  }
}
