/*
 * Styles a tag view as selected or unselected by swapping its background.
 */
package com.market.bee.presenter.gamedetail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.market.bee.base.BasePresenter;
import com.market.bee.page.gamedetail.GameWelfareFragment;

public class GameWelfarePresenter extends BasePresenter<GameWelfareFragment> {

  // 标签样式 选中/未选中
  public void applyBackground(View view, int resId, int corner, boolean isSelected) {
    if (isSelected) {
      GradientDrawable gradientDrawable = new GradientDrawable();
      // The corner radius is a fixed 8 pixels, whatever corner value is passed.
      gradientDrawable.setCornerRadius(8.0F);
      // setColor takes an ARGB color value, so resId is used directly as the fill color.
      gradientDrawable.setColor(resId);
      view.setBackground(gradientDrawable);
    } else {
      // Clearing to a fully transparent color replaces any rounded drawable set while the tag was
      // selected.
      view.setBackgroundColor(Color.parseColor("#00000000"));
    }
  }
}
