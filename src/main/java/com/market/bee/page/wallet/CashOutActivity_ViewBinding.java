/*
 * Connects CashOutActivity's annotated fields to views in its layout. The constructor finds each
 * view by id under the given root and assigns it to the activity's field, and unbind clears those
 * fields before the base binder does its own cleanup. Binding has to happen after the layout is
 * set, because each lookup needs its view to exist.
 */
package com.market.bee.page.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;

public class CashOutActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CashOutActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * content.
     */
    @UiThread
    public CashOutActivity_ViewBinding(CashOutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashOutActivity_ViewBinding(CashOutActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field from the
        // description string, when an id is absent or the view has a different class.
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.tvIncomeCash = Utils.findRequiredViewAsType(source, R.id.tv_income_cash, "field 'tvIncomeCash'", TextView.class);
        target.etCash = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'etCash'", EditText.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        target.tvConfirmCashOut = Utils.findRequiredViewAsType(source, R.id.tv_confirm_cash_out, "field 'tvConfirmCashOut'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        // Both the entry layout and the completion layout are bound here, so onCashOutSubmitted
        // can toggle them without further lookups.
        target.cashOutLayout = Utils.findRequiredViewAsType(source, R.id.cash_out_layout, "field 'cashOutLayout'", LinearLayout.class);

        target.tvCompleteBalance = Utils.findRequiredViewAsType(source, R.id.tv_complete_balance, "field 'tvCompleteBalance'", TextView.class);
        target.tvCompleteCash = Utils.findRequiredViewAsType(source, R.id.tv_complete_cash, "field 'tvCompleteCash'", TextView.class);
        target.tvCompleteServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_complete_service_charge, "field 'tvCompleteServiceCharge'", TextView.class);
        target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.btnCashOutComplete = Utils.findRequiredViewAsType(source, R.id.btn_cash_out_complete, "field 'btnCashOutComplete'", TextView.class);
        target.cashCompleteLayout = Utils.findRequiredViewAsType(source, R.id.cash_complete_layout, "field 'cashCompleteLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local and nulling this.target first makes a second unbind throw
        // instead of clearing again.
        CashOutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the activity's references to these views once it is unbound.
        target.tvTitleMsg = null;
        target.tvTitleRight = null;
        target.tvIncomeCash = null;
        target.etCash = null;
        target.tvServiceCharge = null;
        target.tvConfirmCashOut = null;
        target.tvRule = null;

        target.rootLayout = null;
        target.cashOutLayout = null;

        target.tvCompleteBalance = null;
        target.tvCompleteCash = null;
        target.tvCompleteServiceCharge = null;
        target.tvCompleteTime = null;
        target.tvTip = null;
        target.btnCashOutComplete = null;
        target.cashCompleteLayout = null;

        // Subclass fields are cleared before the base binder unbinds, the reverse of the
        // construction order.
        super.unbind();
    }
}
