/*
 * Connects the income record activity's seven view fields to the views in its layout and releases
 * them again. The constructor assigns each found view to the activity, and unbind() nulls those
 * fields before calling the base class's unbind.
 */
package com.market.bee.page.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashComeInOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CashComeInOrderActivity target;

  @UiThread
  public CashComeInOrderActivity_ViewBinding(CashComeInOrderActivity target) {
    // The decor view is the search root, so the content view has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashComeInOrderActivity_ViewBinding(CashComeInOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.lottieRefresh = Utils.findRequiredViewAsType(source, R.id.lottie_refresh, "field 'lottieRefresh'", LottieAnimationView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.lottieLoadAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_load, "field 'lottieLoadAnimationView'", LottieAnimationView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // emptyView is looked up without a type check because the field is a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    CashComeInOrderActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleMsg = null;
    target.lottieRefresh = null;
    target.recycleView = null;
    target.lottieLoadAnimationView = null;
    target.smartRefreshLayout = null;
    target.emptyView = null;

    // The base class's fields are released after this class's own.
    super.unbind();
  }
}
