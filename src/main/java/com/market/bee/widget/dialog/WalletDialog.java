/*
 * A wallet notice dialog with a title frame, body text and a confirm button. The theme constructor
 * inflates dialog_my_wallet, sizes the window to 83.2% of the display width, and binds the confirm
 * click. The Builder sets the title, body and confirm texts through private setters. The title
 * frame's visibility changes only when the public showTitleContainer() is called. Confirm notifies
 * the WalletConfirmListener and then dismisses if dismissOnClick is set.
 */
package com.market.bee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.market.bee.R;

public class WalletDialog extends Dialog {
    private Context context;

    private WalletConfirmListener listener;
    private TextView confirmBtn,titleText,contentText;
    private FrameLayout titleContainer;
    /**
     * When true (the default), confirm closes the dialog after the listener runs.
     */
    private boolean dismissOnClick = true;

    /**
     * The listener is assigned after this(...) has bound the click. The click lambda reads the
     * field at tap time, so it still picks the listener up.
     */
    public WalletDialog(@NonNull Context context, WalletConfirmListener listener) {
        this(context, R.style.CustomDialog);
        this.listener = listener;
    }

    private void setContentText(String content) {
        contentText.setText(content);
    }

    private void initView() {
        View popupView = View.inflate(getContext(), R.layout.dialog_my_wallet, null);
        titleContainer = popupView.findViewById(R.id.title_frame_layout);

        confirmBtn = popupView.findViewById(R.id.tv_simple_dialog_confirm);
        titleText = popupView.findViewById(R.id.title);
        contentText = popupView.findViewById(R.id.tv_content);
        setContentView(popupView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is truncated: 1080 × 0.832 = 898.56, which becomes 898 px.
        params.width = (int) (display.getWidth() * 0.832);
        getWindow().setAttributes(params);
        bindClicks();
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public WalletDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void setListener(WalletConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * build() fills in the title text but never touches this frame's visibility. Callers who want
     * the title area shown call this after build().
     */
    public void showTitleContainer() {
        this.titleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is called before dismiss(). With a null listener a tap only dismisses, if the
     * flag allows it.
     */
    public WalletDialog bindClicks() {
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

    private WalletDialog setConfirmText(String confirmText) {
        confirmBtn.setText(confirmText);
        return this;
    }

    private void setTitleText(String text) {
        this.titleText.setText(text);
    }

    public static class Builder {
        private Context context;
        private String contentText;
        private String subtitle;
        private String confirmText;
        private WalletConfirmListener listener;
        /**
         * Defaults to false, so a built dialog ignores the back key and outside taps unless
         * setCancelable(true) is called.
         */
        private boolean cancelable;
        private int themeRes = R.style.CustomDialog;
        private boolean dismissOnClick = true;
        private String titleText;
        private String extraText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setContentText(String content) {
            this.contentText = content;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTheme(@StyleRes int themeRes) {
            this.themeRes = themeRes;
            return this;
        }

        public Builder setListener(WalletConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Creating the dialog through the theme constructor guarantees the views exist before the
         * text setters run. Title, body or confirm text that was never set is null and shows as
         * empty.
         */
        public WalletDialog build() {
            WalletDialog dialog = new WalletDialog(context, themeRes);
            dialog.setListener(listener);
            dialog.setCancelable(cancelable);
            dialog.setDismissOnClick(dismissOnClick);
            dialog.setConfirmText(confirmText);
            dialog.setTitleText(titleText);
            dialog.setContentText(contentText);
            return dialog;
        }
    }

    public interface WalletConfirmListener {
        void onConfirm();
    }
}
