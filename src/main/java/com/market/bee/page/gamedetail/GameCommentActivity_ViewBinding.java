/*
 * Connects a GameCommentActivity to its layout: it finds the title text, list, refresh layout,
 * comment image, rich editor, send button and editor row from a root view and stores them in the
 * activity's fields. The comment image and the send button both pass their clicks to the
 * activity's onViewClicked through a debouncing listener. unbind reverses this only once: it nulls
 * the fields, detaches both listeners and then calls the base unbind.
 */
package com.market.bee.page.gamedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.RichEditor;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class GameCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind sets it to null, and that null is what makes a second unbind throw.
   */
  private GameCommentActivity target;

  /**
   * Kept apart from target.imgComment so unbind can still remove the click listener after it has
   * nulled the activity's fields.
   */
  private View imgCommentView;

  private View sendBtnView;

  @UiThread
  public GameCommentActivity_ViewBinding(GameCommentActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameCommentActivity_ViewBinding(final GameCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    // Each required lookup throws when the id is missing from the layout, and the description
    // string goes into the message.
    view = Utils.findRequiredView(source, R.id.img_comment, "field 'imgComment' and method 'onViewClicked'");
    target.imgComment = Utils.castView(view, R.id.img_comment, "field 'imgComment'", ImageView.class);
    imgCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'richEditor'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etCommentLayout = Utils.findRequiredViewAsType(source, R.id.et_comment_layout, "field 'etCommentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMsg = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.imgComment = null;
    target.richEditor = null;
    target.sendBtn = null;
    target.etCommentLayout = null;

    imgCommentView.setOnClickListener(null);
    imgCommentView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;

    super.unbind();
  }
}
