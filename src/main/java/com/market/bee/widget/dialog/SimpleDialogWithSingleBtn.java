/*
 * A one-button message dialog with a configurable width ratio, text size and colour, and margins.
 * All constructors chain into the four-argument one, which stores the listener and the ratio
 * before initView reads the ratio to size the window. The Builder keeps a set of presets, Normal
 * by default and Large through setSize. build() constructs the dialog with the chosen ratio and
 * then applies colour, sp text size and dp margins to the inflated views. The confirm handler
 * calls the listener and then dismisses if dismissOnClick is set.
 */
package com.market.bee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.market.bee.R;
import com.market.bee.util2.DisplayUtil;

public class SimpleDialogWithSingleBtn extends Dialog {
    /**
     * The fraction of the display width used for the window. It is read only in initView, so
     * changing it after construction has no effect.
     */
    private float widthRatio;
    private ConfirmListener listener;
    private TextView confirmBtn;
    private boolean dismissOnClick = true;
    private TextView contentText;

    /**
     * These are instance defaults. build() overwrites both with the Builder's values.
     */
    private int contentTextSize = 17;
    private int contentTextColor = Color.BLACK;

    public SimpleDialogWithSingleBtn(@NonNull Context context, int themeResId) {
        // Without an explicit ratio the window takes 75% of the display width.
        this(context, themeResId, 0.75f);

    }

    public SimpleDialogWithSingleBtn(@NonNull Context context, int themeResId, float widthRatio) {
        this(context, themeResId, widthRatio, null);
    }

    /**
     * The cast assumes the content TextView sits in a LinearLayout; any other parent type throws
     * ClassCastException. Both values are in dp, converted by DisplayUtil.dp2px, and the layout
     * params are changed in place.
     */
    public SimpleDialogWithSingleBtn setContentMargins(int leftRightDP, int topDp) {
        ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) contentText.getLayoutParams();
        int margin = DisplayUtil.dp2px(leftRightDP);
        int topMargin = DisplayUtil.dp2px(topDp);

        params.topMargin = topMargin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        contentText.invalidate();
        return this;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        contentText.setTextColor(this.contentTextColor);
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        // The size is applied in sp, so it follows the user's font scale.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.contentTextSize);
    }

    public SimpleDialogWithSingleBtn(@NonNull Context context, int themeResId, float widthRatio, ConfirmListener myConfirmListener) {
        super(context, themeResId);
        // Both fields are assigned before initView, because initView reads widthRatio for the
        // window width.
        this.listener = myConfirmListener;
        this.widthRatio = widthRatio;
        initView();
    }

    private void initView() {
        View popupView = View.inflate(getContext(), R.layout.dialog_simple_dialog_with_single_btn, null);
        confirmBtn = popupView.findViewById(R.id.tv_confirm_simple_dialog_singlebtn);
        contentText = popupView.findViewById(R.id.tv_content_simple_dialog_singlebtn);
        setContentView(popupView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 1080 × 0.832 =
        // 898.56, and adding 0.5 gives 899.06, which becomes 899 px rather than 898.
        params.width = (int) (display.getWidth() * widthRatio + 0.5);
        getWindow().setAttributes(params);
        initConfirmClick();
    }

    /**
     * The value passed in is in dp. It is converted and applied to the confirm button's left and
     * right margins only.
     */
    public SimpleDialogWithSingleBtn setConfirmMargin(int margin) {
        ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) confirmBtn.getLayoutParams();
        margin = DisplayUtil.dp2px(margin);
        params.leftMargin = margin;
        params.rightMargin = margin;
        contentText.invalidate();
        return this;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Runs once from initView. It calls the listener first and then dismisses when dismissOnClick
     * is true; a null listener means a tap only dismisses.
     */
    public SimpleDialogWithSingleBtn initConfirmClick() {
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

    private SimpleDialogWithSingleBtn setContentText(String content) {
        contentText.setText(content);
        return this;
    }

    private SimpleDialogWithSingleBtn setConfirmText(String confirmText) {
        confirmBtn.setText(confirmText);
        return this;
    }

    private SimpleDialogWithSingleBtn setSubtitle(String subtitle) {
        return this;
    }

    public static class Builder {
        private Context context;
        private String contentText;
        private String subtitle;
        private String confirmText;
        private ConfirmListener listener;
        /**
         * Defaults to false, so a built dialog ignores the back key and outside taps unless the
         * caller enables cancelling.
         */
        private boolean cancelable;
        private int themeRes = R.style.CustomDialog;
        private boolean dismissOnClick = true;
        private int contentTextSize = 17;
        private int contentTextColor = 0xff343434;
        /**
         * The Normal preset: 38 dp side and 36 dp top margins for the content, 32 dp side margins
         * for the button, and 75% width. setSize(Large) replaces all four values.
         */
        private int horizontalMargin = 38;
        private int confirmMargin = 32;
        private float widthRatio = 0.75f;
        private int verticalMargin = 36;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVerticalMargin(int verticalMargin) {
            this.verticalMargin = verticalMargin;
            return this;
        }

        public int getTextColor() {
            return contentTextColor;
        }

        public int getTextSize() {
            return contentTextSize;
        }

        public Builder setTheme(@StyleRes int themeRes) {
            this.themeRes = themeRes;
            return this;
        }

        /**
         * Only Large changes anything. Normal leaves the current values as they are, so it does
         * not undo an earlier Large. This call also overwrites margins set before it, so call
         * setVerticalMargin afterwards if you want your own value. A null size throws on equals.
         */
        public Builder setSize(DialogSize size) {
            if (size.equals(DialogSize.Large)) {
                horizontalMargin = 24;
                confirmMargin = 49;
                widthRatio = 0.832f;
                verticalMargin = 24;
            }
            return this;
        }

        public Builder setTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        public Builder setTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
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

        /**
         * The window width is fixed here from widthRatio, so setSize must be called before
         * build().
         */
        public SimpleDialogWithSingleBtn build() {
            SimpleDialogWithSingleBtn dialog = new SimpleDialogWithSingleBtn(context, themeRes, widthRatio);
            dialog.setListener(listener);
            dialog.setCancelable(cancelable);
            dialog.setContentTextColor(contentTextColor);
            dialog.setContentTextSize(contentTextSize);
            dialog.setDismissOnClick(dismissOnClick);
            // horizontalMargin and verticalMargin become the content's side and top margins in dp.
            // For example, Large gives 24 dp on each side and 24 dp on top.
            dialog.setContentMargins(horizontalMargin, verticalMargin)
                    .setConfirmMargin(confirmMargin)
                    .setConfirmText(confirmText)
                    .setSubtitle(subtitle)
                    .setContentText(contentText);
            return dialog;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Selects a preset in Builder.setSize. Only Large has its own values.
     */
    public enum DialogSize {
        Normal,
        Large
    }
}
