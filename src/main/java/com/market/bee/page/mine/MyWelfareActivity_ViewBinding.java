/*
 * Butter Knife binding for the welfare screen: the constructor looks up the title text, right
 * title button, tab layout and view pager by id, and unbind later nulls them. The superclass binds
 * the base activity's views first, and unbind hands back to it last.
 */
package com.market.bee.page.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.viewpager.NoScrollViewPager;

public class MyWelfareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyWelfareActivity target;

  @UiThread
  public MyWelfareActivity_ViewBinding(MyWelfareActivity target) {
    // With no explicit root, views are searched for under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWelfareActivity_ViewBinding(MyWelfareActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field in its message, when the id is missing or the
    // view has another type.
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.ibTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'ibTitleRight'", ImageButton.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyWelfareActivity target = this.target;
    // A second unbind fails loudly instead of passing silently, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMsg = null;
    target.ibTitleRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
