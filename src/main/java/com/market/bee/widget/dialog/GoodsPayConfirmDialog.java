/*
 * Shows a purchase confirmation popup with the available balance and the order amount, and reports
 * the user's choice through OnPayConfirmListener. The constructor inflates and binds the layout at
 * once, so the money setters can run right after construction. Builder collects the values and
 * applies them in build. A confirm tap compares the two stored amounts: if the balance is enough,
 * the dialog dismisses and confirms; otherwise the ViewSwitcher moves to its second child and the
 * dialog stays open.
 */
package com.market.bee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.market.bee.R;

public class GoodsPayConfirmDialog extends Dialog {

    private OnPayConfirmListener listener;
    /**
     * Mirrors the flag passed to setCancelable; when true, a tap anywhere on the content view
     * dismisses the dialog without notifying the listener.
     */
    private boolean cancelable;

    /**
     * Both amounts start at 0, so if neither is ever set, a confirm tap counts as affordable (0 >=
     * 0).
     */
    private int moneyAvailable = 0;
    private int moneyToPay = 0;

    @BindView(R.id.ctv_money_available_goods_buy_confirm)
    TextView mTVMoneyAvailable;

    @BindView(R.id.ctv_money_order_goods_buy_confirm)
    TextView mTVMoneyToPay;

    @BindView(R.id.vs_goods_buy_confirm)
    ViewSwitcher mViewSwitcher;

    public GoodsPayConfirmDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    public GoodsPayConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Views are bound here, before any setter runs; setMoneyAvailable and setMoneyToPay write
        // to the bound TextViews and rely on this.
        initView();
    }


    public void setMoneyAvailable(int moneyAvailable) {
        this.moneyAvailable = moneyAvailable;
        mTVMoneyAvailable.setText("" + this.moneyAvailable);
    }

    public void setMoneyToPay(int moneyToPay) {
        this.moneyToPay = moneyToPay;
        mTVMoneyToPay.setText("" + this.moneyToPay);
    }

    public void setListener(OnPayConfirmListener listener) {
        this.listener = listener;
    }

    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.dialog_goods_buy_confirm,null);
        setContentView(contentView);
        // Binding against the inflated view fills the TextView and ViewSwitcher fields and routes
        // the listed button clicks to onViewClick.
        ButterKnife.bind(this, contentView);
        contentView.setOnClickListener(v -> {
            if (cancelable)
                dismiss();
        });
    }

    @OnClick({R.id.ctv_recharge_goods_buy_confirm, R.id.tv_confirm_goods_buy_confirm, R.id.v_close_goods_buy_confirm,
              R.id.tv_cancel_money_not_enough_goods_buy_confirm, R.id.tv_recharge_money_not_enough_goods_buy_confirm})
    void onViewClick(View view){
        switch (view.getId()){
            case R.id.ctv_recharge_goods_buy_confirm:
            case R.id.tv_recharge_money_not_enough_goods_buy_confirm:
                // In each closing branch, dismiss is requested before the listener callback runs.
                dismiss();
                if (listener != null)
                    listener.onRecharge();
                break;
            case R.id.tv_cancel_money_not_enough_goods_buy_confirm:
            case R.id.v_close_goods_buy_confirm:
                dismiss();
                if (listener != null)
                    listener.cancel();
                break;
            case R.id.tv_confirm_goods_buy_confirm:
                // Equal amounts count as enough: with 80 available and 80 to pay, the order is
                // confirmed, while 50 against 80 shows the second switcher page.
                if (moneyAvailable >= moneyToPay){
                    dismiss();
                    if (listener != null)
                        listener.onConfirm();
                }else {
                    // not enough money: switch to the recharge page
                    mViewSwitcher.setDisplayedChild(1);
                }
                break;
        }
    }

    public static class Builder{
        private OnPayConfirmListener listener;
        private Context context;
        private boolean cancelable;
        private int moneyAvailable = 0;
        private int moneyToPay = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMoneyAvailable(int moneyAvailable) {
            this.moneyAvailable = moneyAvailable;
            return this;
        }

        public Builder setMoneyToPay(int moneyToPay) {
            this.moneyToPay = moneyToPay;
            return this;
        }

        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(OnPayConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public GoodsPayConfirmDialog build(){
            GoodsPayConfirmDialog dialog = new GoodsPayConfirmDialog(context);
            // Goes through the overridden setCancelable, so both the framework flag and the local
            // content-tap flag are set.
            dialog.setCancelable(cancelable);
            dialog.setListener(listener);
            dialog.setMoneyToPay(moneyToPay);
            dialog.setMoneyAvailable(moneyAvailable);
            return dialog;
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        // super governs back-key and outside-touch cancelling; the field adds the content-tap
        // dismissal set up in initView.
        super.setCancelable(flag);
        this.cancelable = flag;
    }

    public interface OnPayConfirmListener{

        void onConfirm();

        void onRecharge();

        void cancel();

    }
}
