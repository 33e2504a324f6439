/*
 * Shows dialog_pay_pwd_verify with a title and a six-cell password grid, and routes three clicks
 * through onViewClick: confirm, forgot and close. The listener is given at construction, usually
 * through the Builder. It receives either the entered password or the forgot request, and in both
 * cases the dialog is dismissed before the call. A confirm with fewer than six characters is
 * ignored, which leaves the dialog open for more input.
 */
package com.market.bee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jungly.gridpasswordview.GridPasswordView;
import com.market.bee.R;

import butterknife.ButterKnife;

/**
 * Asks for the six-digit pay password; confirm hands it to the listener, "forgot" opens the reset.
 */
public class PayPasswordVerifyDialog extends Dialog {

    GridPasswordView mGPVCode;
    TextView mTVConfirm;
    private PasswordVerifyListener listener;

    public PayPasswordVerifyDialog(@NonNull Context context, String title, PasswordVerifyListener listener) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_pay_pwd_verify);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title_pay_pwd_verify)).setText(title);
        this.listener = listener;
    }

    /**
     * Dispatches by view id; any id other than the three known ones is ignored.
     */
    void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm_pay_pwd_verify) {
            String password = mGPVCode.getPassWord();
            // Only a full six-character entry is accepted; a shorter one returns without closing
            // the dialog or calling the listener.
            if (password.length() == 6) {
                dismiss();
                if (listener != null) listener.onPasswordEntered(password);
            }
        } else if (id == R.id.tv_forget_pay_pwd_verify) {
            dismiss();
            if (listener != null) listener.onForgotPassword();
        } else if (id == R.id.v_close_pay_pwd_verify) {
            // Closing the dialog this way reports nothing to the listener.
            dismiss();
        }
    }

    public interface PasswordVerifyListener {
        void onPasswordEntered(String password);

        void onForgotPassword();
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to false, so unless it is set the dialog cannot be cancelled by a back press or
         * an outside tap.
         */
        private boolean cancelable;
        private String title;
        private PasswordVerifyListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setListener(PasswordVerifyListener listener) {
            this.listener = listener;
            return this;
        }

        public PayPasswordVerifyDialog build() {
            PayPasswordVerifyDialog dialog = new PayPasswordVerifyDialog(context, title, listener);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
