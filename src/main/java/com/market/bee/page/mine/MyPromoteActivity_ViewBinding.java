/*
 * Binds MyPromoteActivity's title TextView on top of the base activity's bindings, and clears it
 * again. The one-argument constructor uses the window's decor view as the root for lookups. unbind
 * clears this class's field, then delegates to the base unbind, and throws if called twice.
 */
package com.market.bee.page.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;

public class MyPromoteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPromoteActivity target;

  @UiThread
  public MyPromoteActivity_ViewBinding(MyPromoteActivity target) {
    // Uses the window's decor view as the lookup root, so this works only once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPromoteActivity_ViewBinding(MyPromoteActivity target, View source) {
    // The base bindings are made first; only then is this class's field looked up.
    super(target, source);

    this.target = target;

    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPromoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMsg = null;

    // The base unbind runs last, after this class's own field is cleared.
    super.unbind();
  }
}
