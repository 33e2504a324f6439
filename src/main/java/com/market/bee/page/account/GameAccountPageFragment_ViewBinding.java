/*
 * Connects GameAccountPageFragment to its inflated layout. The constructor looks up four views by
 * id, stores them in the fragment's fields and routes clicks on the confirm button and the back
 * view to the fragment's onClick through debouncing listeners. unbind reverses this once, clearing
 * the fields and detaching both listeners.
 */
package com.market.bee.page.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;

public class GameAccountPageFragment_ViewBinding implements Unbinder {
  private GameAccountPageFragment target;

  /**
   * Held only so unbind can detach the click listeners set here.
   */
  private View viewButton;

  private View viewBack;

  @UiThread
  public GameAccountPageFragment_ViewBinding(final GameAccountPageFragment target, View source) {
    this.target = target;

    View view;
    target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_account_page_icon, "field 'mIVIcon'", ImageView.class);
    target.mTVGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_account_page_gamename, "field 'mTVGameName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_game_account_page, "field 'mRecyclerView'", RecyclerView.class);
    // The button is both a field and a click target, so it is looked up once and then cast; the
    // description string names both in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_game_account_page, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.btn_game_account_page, "field 'mButton'", Button.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_game_account_page_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameAccountPageFragment target = this.target;
    // A second unbind call throws, because the first one clears the target reference.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIVIcon = null;
    target.mTVGameName = null;
    target.mRecyclerView = null;
    target.mButton = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
