package com.market.bee.page.account;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.i;
import androidx.annotation.u0;

import butterknife.Unbinder;
import butterknife.internal.c_2;
import butterknife.internal.f;

import com.market.bee.R;
import com.market.bee.widget.tv.CompatTextView;

/**
 * Each clickable view is kept in a field only so unbind can remove its listener. All four clicks
 * go to target.onClick, which has to tell them apart by view.
 */
public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View protocolCheckView;

  private View protocolBeeView;

  private View protocolServiceView;

  private View closeAccountView;

  @u0
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @u0
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves both as the mCTVChecker field and as a click source.
    view = f.a(source, R.id.ctv_protocol_check, "field 'mCTVChecker' and method 'onClick'");
    target.mCTVChecker = f.a(view, R.id.ctv_protocol_check, "field 'mCTVChecker'", CompatTextView.class);
    protocolCheckView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyProtocol = f.c(source, R.id.ly_protocol, "field 'mLyProtocol'", LinearLayout.class);
    target.mVGap = f.a(source, R.id.v_gap_close_account, "field 'mVGap'");
    view = f.a(source, R.id.tv_protocol_bee, "method 'onClick'");
    protocolBeeView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = f.a(source, R.id.tv_protocol_service, "method 'onClick'");
    protocolServiceView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = f.a(source, R.id.iv_close_account, "method 'onClick'");
    closeAccountView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @i
  public void unbind() {
    AccountActivity target = this.target;
    // target is cleared before the views, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTVChecker = null;
    target.mLyProtocol = null;
    target.mVGap = null;

    // Listeners are removed so the views stop calling into the released activity.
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
