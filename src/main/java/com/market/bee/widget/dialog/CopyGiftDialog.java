/*
 * Builds a custom-styled dialog from dialog_copy_gift that shows a title, a message and a gift
 * code, with one button. The Builder gathers the four texts and the cancelable flag and passes
 * them to the constructor. The copy listener is attached afterwards with setOnCopyListener.
 * Pressing the button only calls that listener, so copying the code and closing the dialog are
 * left to the caller.
 */
package com.market.bee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.market.bee.R;

/**
 * Shows a claimed gift's code with a copy button; the copy listener decides whether to close.
 */
public class CopyGiftDialog extends Dialog {

    private OnCopyListener onCopyListener;

    public CopyGiftDialog(@NonNull Context context, String title, String content, String giftCode, String buttonText) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_copy_gift);
        ((TextView) findViewById(R.id.tv_title_copy_gift)).setText(title);
        ((TextView) findViewById(R.id.tv_content_copy_gift)).setText(content);
        ((TextView) findViewById(R.id.tv_code_copy_gift)).setText(giftCode);
        TextView button = findViewById(R.id.tv_button_copy_gift);
        button.setText(buttonText);
        // The click does not dismiss the dialog; with no listener set, the button does nothing and
        // the dialog stays open.
        button.setOnClickListener(v -> {
            if (onCopyListener != null) onCopyListener.onCopy();
        });
    }

    public void setOnCopyListener(OnCopyListener onCopyListener) {
        this.onCopyListener = onCopyListener;
    }

    public interface OnCopyListener {
        void onCopy();
    }

    public static class Builder {
        private final Context context;
        /**
         * If never set, cancelable stays false, so a back press or an outside tap does not close
         * the dialog.
         */
        private boolean cancelable;
        private String title, content, giftCode, buttonText;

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

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setGiftCode(String giftCode) {
            this.giftCode = giftCode;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Any text that was not set reaches the constructor as null.
         */
        public CopyGiftDialog build() {
            CopyGiftDialog dialog = new CopyGiftDialog(context, title, content, giftCode, buttonText);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
