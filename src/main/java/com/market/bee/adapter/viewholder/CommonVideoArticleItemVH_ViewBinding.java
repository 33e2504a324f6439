/*
 * Looks up the video article row's views by id into the holder's fields, including the player
 * container and the player. Taps on the praise view go through a debounced listener to
 * onPraiseClick. unbind nulls every field and removes that listener, throwing if run a second
 * time.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.components.player.BeeLazyFlowPlayer;
import com.market.bee.widget.ScaleFrameLayout;

public class CommonVideoArticleItemVH_ViewBinding implements Unbinder {
  private CommonVideoArticleItemVH target;

  private View praiseView;

  @UiThread
  public CommonVideoArticleItemVH_ViewBinding(final CommonVideoArticleItemVH target, View source) {
    this.target = target;

    View view;
    target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.stiv_avatar_vtext_article, "field 'mIVAvatar'", RoundedImageView.class);
    target.mTVNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname_vtext_article, "field 'mTVNickname'", TextView.class);
    target.mTVCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time_vtext_article, "field 'mTVCreateTime'", TextView.class);
    target.mTVContent = Utils.findRequiredViewAsType(source, R.id.tv_content_vtext_article, "field 'mTVContent'", TextView.class);
    target.mTVComment = Utils.findRequiredViewAsType(source, R.id.ctv_comment_vtext_article, "field 'mTVComment'", TextView.class);
    // The praise view is found once, then cast into mTVPraise and used as the click source.
    view = Utils.findRequiredView(source, R.id.ctv_praise_vtext_article, "field 'mTVPraise' and method 'onPraiseClick'");
    target.mTVPraise = Utils.castView(view, R.id.ctv_praise_vtext_article, "field 'mTVPraise'", TextView.class);
    // Kept for unbind, which must detach this listener after the holder's field is gone.
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraiseClick();
      }
    });
    target.mSflPlayerContainer = Utils.findRequiredViewAsType(source, R.id.sfl_player_vtext_article, "field 'mSflPlayerContainer'", ScaleFrameLayout.class);
    // The holder's constructor sets the cover listener on this field, which is why it calls
    // ButterKnife.bind first.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.bee_lazy_player, "field 'mPlayer'", BeeLazyFlowPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonVideoArticleItemVH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropped before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.mIVAvatar = null;
    target.mTVNickname = null;
    target.mTVCreateTime = null;
    target.mTVContent = null;
    target.mTVComment = null;
    target.mTVPraise = null;
    target.mSflPlayerContainer = null;
    target.mPlayer = null;

    // Only the praise view had a listener, so it is the only one detached.
    praiseView.setOnClickListener(null);
    praiseView = null;
  }
}
