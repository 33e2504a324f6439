/*
 * Connects UserInfoFragment to its layout. The constructor looks up five views into the fragment's
 * fields and puts debounced click listeners on six views, each of which calls the fragment's
 * onClick. It keeps each clicked view so unbind can later detach its listener. unbind clears the
 * fields and listeners and may run only once.
 */
package com.market.bee.page.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.tv.CompatTextView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private UserInfoFragment target;

  /**
   * Each click view is kept only so unbind can remove its listener.
   */
  private View viewAvatar;

  private View viewNickname;

  private View viewBirth;

  private View viewGender;

  private View viewBrief;

  private View viewTipAvatar;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the string names the field in that error.
    target.mCTVIntro = Utils.findRequiredViewAsType(source, R.id.ctv_brief_userinfo, "field 'mCTVIntro'", CompatTextView.class);
    target.mCTVBirth = Utils.findRequiredViewAsType(source, R.id.ctv_birth_userinfo, "field 'mCTVBirth'", CompatTextView.class);
    target.mCTVGender = Utils.findRequiredViewAsType(source, R.id.ctv_gender_userinfo, "field 'mCTVGender'", CompatTextView.class);
    target.mCTVNickname = Utils.findRequiredViewAsType(source, R.id.ctv_nickname_userinfo, "field 'mCTVNickname'", TextView.class);
    // The avatar view is both a bound field and a click source, so it is found once as a plain
    // View and then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.siv_avatar_userinfo, "field 'mIVAvatar' and method 'onClick'");
    target.mIVAvatar = Utils.castView(view, R.id.siv_avatar_userinfo, "field 'mIVAvatar'", ImageView.class);
    viewAvatar = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_nickname_userinfo, "method 'onClick'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_birth_userinfo, "method 'onClick'");
    viewBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gender_userinfo, "method 'onClick'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_brief_userinfo, "method 'onClick'");
    viewBrief = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip_avatar_userinfo, "method 'onClick'");
    viewTipAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is being
    // released.
    target.mCTVIntro = null;
    target.mCTVBirth = null;
    target.mCTVGender = null;
    target.mCTVNickname = null;
    target.mIVAvatar = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewBirth.setOnClickListener(null);
    viewBirth = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewBrief.setOnClickListener(null);
    viewBrief = null;
    viewTipAvatar.setOnClickListener(null);
    viewTipAvatar = null;
  }
}
