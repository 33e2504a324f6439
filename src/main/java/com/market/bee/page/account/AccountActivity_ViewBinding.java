/*
 * Binds the account screen's protocol checkbox, protocol layout and gap view into AccountActivity
 * fields. It also routes clicks from four views to the activity's single onClick(View), which
 * tells the views apart by their ids. The clickable views are kept in fields only so that unbind
 * can detach their listeners afterwards.
 */
package com.market.bee.page.account;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.tv.CompatTextView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * References are held for unbind only, because the view lookups happen once in the constructor.
   */
  private View protocolCheckView;

  private View protocolBeeView;

  private View protocolServiceView;

  private View closeAccountView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mCTVChecker field and its click listener. castView then checks
    // that the view is a CompatTextView.
    view = Utils.findRequiredView(source, R.id.ctv_protocol_check, "field 'mCTVChecker' and method 'onClick'");
    target.mCTVChecker = Utils.castView(view, R.id.ctv_protocol_check, "field 'mCTVChecker'", CompatTextView.class);
    protocolCheckView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before they are forwarded to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are bound as fields only and get no click handling.
    target.mLyProtocol = Utils.findRequiredViewAsType(source, R.id.ly_protocol, "field 'mLyProtocol'", LinearLayout.class);
    target.mVGap = Utils.findRequiredView(source, R.id.v_gap_close_account, "field 'mVGap'");
    // The two protocol text views and the close-account icon are click-only. No activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.tv_protocol_bee, "method 'onClick'");
    protocolBeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_service, "method 'onClick'");
    protocolServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_account, "method 'onClick'");
    closeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's field references and the four click listeners. A second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTVChecker = null;
    target.mLyProtocol = null;
    target.mVGap = null;

    protocolCheckView.setOnClickListener(null);
    protocolCheckView = null;
    protocolBeeView.setOnClickListener(null);
    protocolBeeView = null;
    protocolServiceView.setOnClickListener(null);
    protocolServiceView = null;
    closeAccountView.setOnClickListener(null);
    closeAccountView = null;
  }
}
