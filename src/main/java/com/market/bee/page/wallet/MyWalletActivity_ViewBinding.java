/*
 * Connects MyWalletActivity's layout to its fields and its click handler. The constructor looks up
 * each required view by id, casts it where a field is declared, and keeps the clickable views so
 * their listeners can be removed later. All six clickable views forward to onViewClicked through
 * DebouncingOnClickListener. unbind reverses this: it clears the activity's fields and listeners
 * before calling the base binding, and it may succeed only once.
 */
package com.market.bee.page.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.tv.CompatTextView;

public class MyWalletActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set to null by unbind; a null here marks the binding as already released.
     */
    private MyWalletActivity activityTarget;
    /**
     * These view references are kept only so unbind can detach their listeners.
     */
    private View balanceCashView;
    private View incomeOrderView;
    private View explainView;
    private View bbExplainView;
    private View rechargeBbView;
    private View rechargeDetailView;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set when this runs.
     */
    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity activity, View view) {
        // The base binding is set up first, so its views are bound before this class's.
        super(activity, view);
        this.activityTarget = activity;

        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        activity.tvTitleMsg = Utils.findRequiredViewAsType(view, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        activity.tvIncomeCash = Utils.findRequiredViewAsType(view, R.id.tv_income_cash, "field 'tvIncomeCash'", TextView.class);
        activity.tvFreezeUpCash = Utils.findRequiredViewAsType(view, R.id.tv_freeze_up_cash, "field 'tvFreezeUpCash'", TextView.class);

        // ctvBalanceCash is both a field and a click target, so the view is found once, cast for
        // the field and kept for unbind.
        View balanceCash = Utils.findRequiredView(view, R.id.ctv_balance_cash, "field 'ctvBalanceCash' and method 'onViewClicked'");
        activity.ctvBalanceCash = Utils.castView(balanceCash, R.id.ctv_balance_cash, "field 'ctvBalanceCash'", CompatTextView.class);
        this.balanceCashView = balanceCash;
        // DebouncingOnClickListener ignores later clicks until the main looper re-enables it, so a
        // quick double tap starts only one screen.
        balanceCash.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });

        View incomeOrder = Utils.findRequiredView(view, R.id.ctv_income_order, "field 'ctvIncomeOrder' and method 'onViewClicked'");
        activity.ctvIncomeOrder = Utils.castView(incomeOrder, R.id.ctv_income_order, "field 'ctvIncomeOrder'", CompatTextView.class);
        this.incomeOrderView = incomeOrder;
        incomeOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });

        activity.tvBCoin = Utils.findRequiredViewAsType(view, R.id.tv_b_coin, "field 'tvBCoin'", TextView.class);

        // The explain and recharge views have a click binding but no field, so they are looked up
        // without a cast.
        View explain = Utils.findRequiredView(view, R.id.img_explain, "method 'onViewClicked'");
        this.explainView = explain;
        explain.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });

        View bbExplain = Utils.findRequiredView(view, R.id.img_bb_explain, "method 'onViewClicked'");
        this.bbExplainView = bbExplain;
        bbExplain.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });

        View rechargeBb = Utils.findRequiredView(view, R.id.ctv_recharge_bb, "method 'onViewClicked'");
        this.rechargeBbView = rechargeBb;
        rechargeBb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });

        View rechargeDetail = Utils.findRequiredView(view, R.id.ctv_recharge_detail, "method 'onViewClicked'");
        this.rechargeDetailView = rechargeDetail;
        rechargeDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so its fields can still be reached after activityTarget
        // is cleared.
        MyWalletActivity activity = this.activityTarget;
        if (activity == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activityTarget = null;
            activity.tvTitleMsg = null;
            activity.tvIncomeCash = null;
            activity.tvFreezeUpCash = null;
            activity.ctvBalanceCash = null;
            activity.ctvIncomeOrder = null;
            activity.tvBCoin = null;
            // Removing the listeners stops these views from holding the activity through the
            // anonymous listener classes.
            this.balanceCashView.setOnClickListener(null);
            this.balanceCashView = null;
            this.incomeOrderView.setOnClickListener(null);
            this.incomeOrderView = null;
            this.explainView.setOnClickListener(null);
            this.explainView = null;
            this.bbExplainView.setOnClickListener(null);
            this.bbExplainView = null;
            this.rechargeBbView.setOnClickListener(null);
            this.rechargeBbView = null;
            this.rechargeDetailView.setOnClickListener(null);
            this.rechargeDetailView = null;
            // The base fields are cleared last, the reverse of the constructor's order.
            super.unbind();
        }
    }
}
