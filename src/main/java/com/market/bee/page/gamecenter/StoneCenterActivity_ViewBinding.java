/*
 * Assigns StoneCenterActivity's tab layout, pager and title view from the decor view or a given
 * root, after the base binding has run, and clears them in unbind.
 */
package com.market.bee.page.gamecenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.tablayout.BeeTabLayout;

public class StoneCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoneCenterActivity target;

  @UiThread
  public StoneCenterActivity_ViewBinding(StoneCenterActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoneCenterActivity_ViewBinding(StoneCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", BeeTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    StoneCenterActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvTitleMsg = null;

    super.unbind();
  }
}
