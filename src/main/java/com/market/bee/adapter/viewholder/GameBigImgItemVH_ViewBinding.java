/*
 * Looks up each view that GameBigImgItemVH declares by its layout id and assigns it, cast to the
 * declared type, into the holder's fields; unbind sets those fields back to null. No click hooks
 * are set here, because the holder installs its own listener on the download button in its
 * constructor. The holder runs this binding inside its constructor, before any of its code touches
 * the fields.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class GameBigImgItemVH_ViewBinding implements Unbinder {
  private GameBigImgItemVH target;

  @UiThread
  public GameBigImgItemVH_ViewBinding(GameBigImgItemVH target, View source) {
    this.target = target;

    // Each lookup is required: a layout lacking one of these ids, or holding a view of another
    // type, fails at construction rather than at first use.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.imgGameCover = Utils.findRequiredViewAsType(source, R.id.img_game_cover, "field 'imgGameCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSecTitle = Utils.findRequiredViewAsType(source, R.id.tv_sec_title, "field 'tvSecTitle'", TextView.class);
    target.mDownloadProgressButton = Utils.findRequiredViewAsType(source, R.id.dlbtb_game_choice_item_progress, "field 'mDownloadProgressButton'", DownloadProgressButton.class);
    target.recycleViewTag = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleViewTag'", FRecyclerView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameBigImgItemVH target = this.target;
    // A second unbind is rejected with an IllegalStateException, since the first call sets target
    // to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgCover = null;
    target.imgGameCover = null;
    target.tvTitle = null;
    target.tvSecTitle = null;
    target.mDownloadProgressButton = null;
    target.recycleViewTag = null;
    target.layoutCoupon = null;
    target.tvCoupon = null;
  }
}
