/*
 * Binds and unbinds the text view and divider of one row holder in the cash-out choice list. The
 * constructor looks up both views by id in the row's view and stores them in the holder's fields,
 * failing if either id is missing. unbind() clears those fields and drops the target, so it can
 * run only once.
 */
package com.market.bee.widget.popupwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class CashOutChoicePpw$CashOutAdapter$MyHolder_ViewBinding implements Unbinder {
  private CashOutChoicePpw.CashOutAdapter.MyHolder target;

  @UiThread
  public CashOutChoicePpw$CashOutAdapter$MyHolder_ViewBinding(CashOutChoicePpw.CashOutAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutChoicePpw.CashOutAdapter.MyHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.line = null;
  }
}
