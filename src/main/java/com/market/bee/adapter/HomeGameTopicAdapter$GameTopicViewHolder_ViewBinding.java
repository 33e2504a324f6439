/*
 * Connects a HomeGameTopicAdapter.GameTopicViewHolder to its row by finding the cover image and
 * title views by id and assigning them to the holder, which onBindViewHolder then fills. unbind
 * sets both fields back to null.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class HomeGameTopicAdapter$GameTopicViewHolder_ViewBinding implements Unbinder {
  private HomeGameTopicAdapter.GameTopicViewHolder target;

  @UiThread
  public HomeGameTopicAdapter$GameTopicViewHolder_ViewBinding(HomeGameTopicAdapter.GameTopicViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the row lacks the id or the view is not of the given class.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGameTopicAdapter.GameTopicViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
  }
}
