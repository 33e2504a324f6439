/*
 * Connects the home game row holder to its layout. The constructor looks up the icon, the title
 * and the download progress button by id and stores them in the holder, and unbind clears all
 * three.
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
import com.market.bee.widget.DownloadProgressButton;

public class HomeGameCenterAdapter$GameCenterViewHolder_ViewBinding implements Unbinder {
  private HomeGameCenterAdapter.GameCenterViewHolder target;

  @UiThread
  public HomeGameCenterAdapter$GameCenterViewHolder_ViewBinding(
      HomeGameCenterAdapter.GameCenterViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mDownloadProgressButton = Utils.findRequiredViewAsType(source, R.id.db_download_btn_game, "field 'mDownloadProgressButton'", DownloadProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGameCenterAdapter.GameCenterViewHolder target = this.target;
    // A repeated unbind reaches this guard, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
    target.mDownloadProgressButton = null;
  }
}
