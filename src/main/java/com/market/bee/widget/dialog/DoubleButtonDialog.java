/*
 * A confirm/cancel dialog with two buttons. The theme constructor inflates the layout, sizes the
 * window to 74% of the display width, and attaches both click handlers through bindClicks. The
 * handlers read listener and dismissOnClick only when a button is tapped, so values set after
 * construction, by the listener constructor or by Builder.build(), still take effect. The private
 * text setters are reached only through the Builder, which gathers texts, theme, flags and
 * listener and applies them to a new instance.
 */
package com.market.bee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.market.bee.R;

public class DoubleButtonDialog extends Dialog {
    private Context context;
    TextView contentText;
    DoubleButtonListener listener;
    public TextView confirmBtn;
    public TextView cancelBtn;
    /**
     * When true (the default), either button dismisses the dialog after the listener has been
     * called. When false the dialog stays open, and the caller decides when to close it.
     */
    private boolean dismissOnClick = true;

    /**
     * The listener is assigned after this(...) has already bound the clicks. This works because
     * the click lambdas read the field at tap time.
     */
    public DoubleButtonDialog(@NonNull Context context, DoubleButtonListener listener) {
        this(context, R.style.CustomDialog);
        this.listener = listener;
    }

    private DoubleButtonDialog applyContentText(String contentText) {
        this.contentText.setText(contentText);
        return this;
    }

    private void initView() {
        View popupView = View.inflate(getContext(), R.layout.dialog_simple_dialog_with_two_btn, null);
        cancelBtn = popupView.findViewById(R.id.tv_cancel_simple_dialog_two_btn);
        confirmBtn = popupView.findViewById(R.id.tv_confirm_simple_dialog_two_btn);
        contentText = popupView.findViewById(R.id.tv_content_simple_dialog_two_btn);
        setContentView(popupView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is truncated: on a 1080 px display, 1080 × 0.74 = 799.2, which becomes 799 px.
        params.width = (int) (display.getWidth() * 0.74);
        getWindow().setAttributes(params);
        // This must come after the findViewById calls, because bindClicks dereferences both
        // buttons.
        bindClicks();
    }

    private DoubleButtonDialog setConfirmText(String confirmText) {
        confirmBtn.setText(confirmText);
        return this;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public DoubleButtonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void setListener(DoubleButtonListener listener) {
        this.listener = listener;
    }

    public void setContentText(String contentText) {
        this.contentText.setText(contentText);
    }

    /**
     * The listener is notified before dismiss(), so its callback runs while the dialog is still
     * showing. With a null listener a tap only dismisses, if the flag allows it. Calling this
     * again replaces the handlers with equivalent ones.
     */
    public DoubleButtonDialog bindClicks() {
        cancelBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            if (dismissOnClick) {
                dismiss();
            }
        });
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

    private DoubleButtonDialog setCancelText(String cancelText) {
        cancelBtn.setText(cancelText);
        return this;
    }

    public static class Builder {
        private Context context;
        private String contentText;
        private String cancelText;
        private String confirmText;
        private DoubleButtonListener listener;
        /**
         * Both default to true, so the back key and taps outside the dialog cancel it unless the
         * caller turns them off.
         */
        private boolean cancelable = true;
        private boolean touchOutside = true;
        private int themeRes = R.style.CustomDialog;
        private boolean dismissOnClick = true;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setTouchOutside(boolean touchOutside) {
            this.touchOutside = touchOutside;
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

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setListener(DoubleButtonListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Creates the dialog through the theme constructor, so the views and click bindings exist
         * before any setter runs.
         */
        public DoubleButtonDialog build() {
            DoubleButtonDialog dialog = new DoubleButtonDialog(context, themeRes);
            dialog.setListener(listener);
            dialog.setListener(listener);
            dialog.setCanceledOnTouchOutside(touchOutside);
            // This call comes after setCanceledOnTouchOutside because enabling outside-touch
            // cancel switches the Dialog's cancelable flag on. Setting it last lets
            // cancelable=false still win.
            dialog.setCancelable(cancelable);
            dialog.setDismissOnClick(dismissOnClick);
            // Builder fields that were never set are null, and TextView shows null as empty text.
            // Any default text in the layout is therefore cleared.
            dialog.setCancelText(cancelText)
                    .setConfirmText(confirmText)
                    .applyContentText(contentText);
            return dialog;
        }
    }

    /**
     * Receives the tap from the matching button. The dialog's own dismissal is controlled
     * separately by dismissOnClick.
     */
    public interface DoubleButtonListener {
        void onCancel();

        void onConfirm();
    }
}
