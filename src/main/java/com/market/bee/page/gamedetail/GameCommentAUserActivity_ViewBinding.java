/*
 * Butter Knife binding for GameCommentAUserActivity, layered on BaseActivity_ViewBinding. The base
 * binding runs first, then the six annotated views are found in the source and assigned. unbind
 * clears this class's fields before delegating to the base unbind, and throws if called twice.
 */
package com.market.bee.page.gamedetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class GameCommentAUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameCommentAUserActivity target;

  @UiThread
  public GameCommentAUserActivity_ViewBinding(GameCommentAUserActivity target) {
    // Without an explicit source, the activity's window decor view is searched, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameCommentAUserActivity_ViewBinding(GameCommentAUserActivity target, View source) {
    // The superclass binds its own fields first, using the same target and source.
    super(target, source);

    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", TextView.class);
    target.exchangeLayout = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'exchangeLayout'", LinearLayout.class);
    target.mVSFilter = Utils.findRequiredViewAsType(source, R.id.vs_comment_filter, "field 'mVSFilter'", ViewSwitcher.class);
    target.imgInputExchange = Utils.findRequiredViewAsType(source, R.id.img_input_exchange, "field 'imgInputExchange'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameCommentAUserActivity target = this.target;
    // Throws on a second call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.etComment = null;
    target.sendBtn = null;
    target.exchangeLayout = null;
    target.mVSFilter = null;
    target.imgInputExchange = null;

    // Base fields are released after this class's fields, the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}
