/*
 * Finds each view of the plain article row by id and assigns it to the holder's fields. Taps on
 * the praise view go through a debounced click listener to onPraiseClick. unbind reverses this: it
 * nulls the fields and removes the listener, and it throws if called twice.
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

public class CommonArticleItemVH_ViewBinding implements Unbinder {
  private CommonArticleItemVH target;

  private View praiseView;

  @UiThread
  public CommonArticleItemVH_ViewBinding(final CommonArticleItemVH target, View source) {
    this.target = target;

    View view;
    target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.stiv_avatar_common_article, "field 'mIVAvatar'", RoundedImageView.class);
    target.mRIVCover = Utils.findRequiredViewAsType(source, R.id.riv_cover_common_article, "field 'mRIVCover'", RoundedImageView.class);
    target.mTVNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname_common_article, "field 'mTVNickname'", TextView.class);
    target.mTVCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time_common_article, "field 'mTVCreateTime'", TextView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_common_article, "field 'mTVTitle'", TextView.class);
    target.mTVComment = Utils.findRequiredViewAsType(source, R.id.ctv_comment_common_article, "field 'mTVComment'", TextView.class);
    // The praise view is found once and serves both as the mTVPraise field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.ctv_praise_common_article, "field 'mTVPraise' and method 'onPraiseClick'");
    target.mTVPraise = Utils.castView(view, R.id.ctv_praise_common_article, "field 'mTVPraise'", TextView.class);
    // Kept so unbind can detach the listener after the holder's field has been cleared.
    praiseView = view;
    // A debounced listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraiseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonArticleItemVH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind reaches the check above and throws.
    this.target = null;

    target.mIVAvatar = null;
    target.mRIVCover = null;
    target.mTVNickname = null;
    target.mTVCreateTime = null;
    target.mTVTitle = null;
    target.mTVComment = null;
    target.mTVPraise = null;

    praiseView.setOnClickListener(null);
    praiseView = null;
  }
}
