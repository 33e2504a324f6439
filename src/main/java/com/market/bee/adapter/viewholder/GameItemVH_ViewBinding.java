/*
 * Fills the four view fields of a GameItemVH from its row by id, with type checks, and sets them
 * back to null on unbind. unbind may be called only once, and no click handlers are attached.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.DownloadProgressButton;

public class GameItemVH_ViewBinding implements Unbinder {
  private GameItemVH target;

  @UiThread
  public GameItemVH_ViewBinding(GameItemVH target, View source) {
    this.target = target;

    // Lookups are required: an id absent from the layout, or a view of another type, throws here
    // with the field name in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSecTitle = Utils.findRequiredViewAsType(source, R.id.tv_sec_title, "field 'tvSecTitle'", TextView.class);
    target.mDownloadProgressButton = Utils.findRequiredViewAsType(source, R.id.dlbtb_game_item_progress, "field 'mDownloadProgressButton'", DownloadProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameItemVH target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
    target.tvSecTitle = null;
    target.mDownloadProgressButton = null;
  }
}
