/*
 * Connects the recharge activity's sixteen view fields to their views and releases them again. The
 * constructor looks up each id in the given view tree and assigns the match to the activity field.
 * unbind() clears those fields, then lets the base class release its own bindings.
 */
package com.market.bee.page.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class BbRechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled; it is set to null on unbind so that a second unbind can
   * be detected.
   */
  private BbRechargeActivity target;

  @UiThread
  public BbRechargeActivity_ViewBinding(BbRechargeActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set before this constructor runs; otherwise none of the ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BbRechargeActivity_ViewBinding(BbRechargeActivity target, View source) {
    // The base class binds its own fields first, against the same root.
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent from the
    // tree or the view is not of the requested class, so a layout missing any of these ids fails
    // here rather than later with a null field.
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.ibTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'ibTitleRight'", ImageButton.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.etInputPrice = Utils.findRequiredViewAsType(source, R.id.et_input_price, "field 'etInputPrice'", EditText.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", TextView.class);
    target.llBbCount = Utils.findRequiredViewAsType(source, R.id.ll_bb_count, "field 'llBbCount'", LinearLayout.class);
    target.llViewYd = Utils.findRequiredViewAsType(source, R.id.ll_view_yd, "field 'llViewYd'", LinearLayout.class);
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", TextView.class);
    target.ctlSuccess = Utils.findRequiredViewAsType(source, R.id.ctl_success, "field 'ctlSuccess'", ConstraintLayout.class);
    target.ctlBbRecharge = Utils.findRequiredViewAsType(source, R.id.ctl_bb_recharge, "field 'ctlBbRecharge'", ConstraintLayout.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvBcoinRate = Utils.findRequiredViewAsType(source, R.id.tv_b_coin_rate, "field 'tvBcoinRate'", TextView.class);
  }

  @Override
  public void unbind() {
    BbRechargeActivity target = this.target;
    // Unbinding is allowed once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the activity even if a later step fails.
    this.target = null;

    target.tvTitleMsg = null;
    target.ibTitleRight = null;
    target.recycleView = null;
    target.etInputPrice = null;
    target.btnPay = null;
    target.llBbCount = null;
    target.llViewYd = null;
    target.imgSuccess = null;
    target.tvRecharge = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.btnComplete = null;
    target.ctlSuccess = null;
    target.ctlBbRecharge = null;
    target.tvRmb = null;
    target.tvBcoinRate = null;

    // The base bindings are released last, after this class's own fields, which is the reverse of
    // the order in which the constructor set them.
    super.unbind();
  }
}
