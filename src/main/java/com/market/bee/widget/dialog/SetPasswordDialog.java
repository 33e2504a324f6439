/*
 * A prompt dialog with one confirm button and a close icon. The theme constructor inflates
 * dialog_set_password, sizes the window to 83.2% of the display width, binds the confirm click,
 * and makes the close icon dismiss. Confirm notifies the PasswordConfirmListener and then
 * dismisses if dismissOnClick is set; the close icon dismisses without notifying anyone. The
 * Builder collects the texts, listener, theme and flags, and build() applies them to a new
 * instance through the private setters.
 */
package com.market.bee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.market.bee.R;

public class SetPasswordDialog extends Dialog {
    private Context context;

    private PasswordConfirmListener listener;
    private TextView confirmBtn;
    private TextView contentText;
    /**
     * When true (the default), the confirm button closes the dialog after the listener runs. The
     * close icon ignores this flag.
     */
    private boolean dismissOnClick = true;
    private ImageView closeIcon;

    /**
     * The listener is set after this(...) has bound the confirm click. The click lambda reads the
     * field at tap time, so it still picks the listener up.
     */
    public SetPasswordDialog(@NonNull Context context, PasswordConfirmListener listener) {
        this(context, R.style.CustomDialog);
        this.listener = listener;
    }

    private void initView() {
        View popupView = View.inflate(getContext(), R.layout.dialog_set_password, null);
        confirmBtn = popupView.findViewById(R.id.tv_confirm_btn);
        contentText = popupView.findViewById(R.id.tv_content);
        closeIcon = popupView.findViewById(R.id.close_xx);
        setContentView(popupView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is truncated: 1080 × 0.832 = 898.56, which becomes 898 px.
        params.width = (int) (display.getWidth() * 0.832);
        getWindow().setAttributes(params);
        bindClicks();
        // This handler bypasses both the listener and dismissOnClick and always closes the dialog.
        closeIcon.setOnClickListener(v -> dismiss());
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public SetPasswordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void setListener(PasswordConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called before dismiss(), so it runs while the dialog is still on screen. A
     * null listener means a tap only dismisses, if the flag allows it.
     */
    public SetPasswordDialog bindClicks() {
        confirmBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            if (dismissOnClick) {
                dismiss();
            }
        });
        return this;
    }

    private SetPasswordDialog setConfirmText(String confirmText) {
        confirmBtn.setText(confirmText);
        return this;
    }

    private SetPasswordDialog setContentText(String contentText) {
        this.contentText.setText(contentText);
        return this;
    }

    public static class Builder {
        private Context context;
        private String contentText;
        private String hintText;
        private String confirmText;
        private PasswordConfirmListener listener;
        /**
         * Defaults to false, so a built dialog is not cancelled by the back key or by outside taps
         * unless setCancelable(true) is called.
         */
        private boolean cancelable;
        private int themeRes = R.style.CustomDialog;
        private boolean dismissOnClick = true;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setTheme(@StyleRes int themeRes) {
            this.themeRes = themeRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(PasswordConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setContentText(String content) {
            this.contentText = content;
            return this;
        }

        /**
         * Creating the dialog through the theme constructor guarantees the views exist before the
         * text setters run. Any text left unset is null and shows as empty.
         */
        public SetPasswordDialog build() {
            SetPasswordDialog dialog = new SetPasswordDialog(context, themeRes);
            dialog.setListener(listener);
            dialog.setCancelable(cancelable);
            dialog.setDismissOnClick(dismissOnClick);
            dialog.setConfirmText(confirmText)
                    .setContentText(contentText);
            return dialog;
        }
    }

    public interface PasswordConfirmListener {
        void onConfirm();
    }
}
