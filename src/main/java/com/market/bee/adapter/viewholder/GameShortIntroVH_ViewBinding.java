/*
 * Assigns the five views that GameShortIntroVH needs, found by id and cast to their declared
 * types, and sets them back to null on unbind. unbind works once; a second call throws because the
 * target reference is already cleared.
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

public class GameShortIntroVH_ViewBinding implements Unbinder {
  private GameShortIntroVH target;

  @UiThread
  public GameShortIntroVH_ViewBinding(GameShortIntroVH target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here and names the field, so a layout mismatch
    // surfaces when the holder is created.
    target.mRoundedImageView = Utils.findRequiredViewAsType(source, R.id.riv_icon_game_short_intro, "field 'mRoundedImageView'", RoundedImageView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name_game_short_intro, "field 'mTVName'", TextView.class);
    target.mTVDec = Utils.findRequiredViewAsType(source, R.id.tv_dec_game_short_intro, "field 'mTVDec'", TextView.class);
    // This tag strip is the container whose children GameShortIntroVH adds, removes and relabels.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ly_cates_game_short_intro, "field 'mLinearLayout'", LinearLayout.class);
    target.mDownloadProgressButton = Utils.findRequiredViewAsType(source, R.id.db_download_btn_game_short_intro, "field 'mDownloadProgressButton'", DownloadProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameShortIntroVH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRoundedImageView = null;
    target.mTVName = null;
    target.mTVDec = null;
    target.mLinearLayout = null;
    target.mDownloadProgressButton = null;
  }
}
