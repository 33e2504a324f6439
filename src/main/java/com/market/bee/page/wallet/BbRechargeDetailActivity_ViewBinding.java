/*
 * Connects the recharge detail activity's nine view fields to their views and releases them again.
 * The constructor finds each id under the source view and stores the match in the activity.
 * unbind() nulls those fields and then calls the base class's unbind.
 */
package com.market.bee.page.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BbRechargeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BbRechargeDetailActivity target;

  @UiThread
  public BbRechargeDetailActivity_ViewBinding(BbRechargeDetailActivity target) {
    // The lookups start from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BbRechargeDetailActivity_ViewBinding(BbRechargeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each typed lookup throws an IllegalStateException naming the field if the id is missing or
    // the view has a different class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.choiceCashOutLayout = Utils.findRequiredViewAsType(source, R.id.choice_cash_out_layout, "field 'choiceCashOutLayout'", LinearLayout.class);
    target.lottieRefresh = Utils.findRequiredViewAsType(source, R.id.lottie_refresh, "field 'lottieRefresh'", LottieAnimationView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.lottieLoadAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_load, "field 'lottieLoadAnimationView'", LottieAnimationView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // emptyView is declared as a plain View, so it is found without a type cast; any view class
    // under that id is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    BbRechargeDetailActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleMsg = null;
    target.tvTitleRight = null;
    target.choiceCashOutLayout = null;
    target.lottieRefresh = null;
    target.recycleView = null;
    target.lottieLoadAnimationView = null;
    target.smartRefreshLayout = null;
    target.emptyView = null;

    // The base bindings are released after this class's own fields.
    super.unbind();
  }
}
