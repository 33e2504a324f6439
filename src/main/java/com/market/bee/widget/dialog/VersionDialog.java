/*
 * A notice dialog for a new version with one confirm button. The theme constructor inflates
 * dialog_version and binds the confirm click, and leaves the window size to the theme and layout.
 * The Builder's version string is inserted into the tip_new_version_already string resource by
 * String.format before it is shown. Confirm calls the VersionConfirmListener and then dismisses if
 * dismissOnClick is set.
 */
package com.market.bee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.market.bee.R;
import com.market.bee.util2.ResourceUtils;

public class VersionDialog extends Dialog {
    private Context context;

    private VersionConfirmListener listener;
    private TextView confirmBtn;
    /**
     * When true (the default), confirm closes the dialog after the listener runs.
     */
    private boolean dismissOnClick = true;
    private TextView contentText;

    /**
     * The listener is set after this(...) has bound the click. This works because the click lambda
     * reads the field at tap time.
     */
    public VersionDialog(@NonNull Context context, VersionConfirmListener listener) {
        this(context, R.style.CustomDialog);
        this.listener = listener;
    }

    /**
     * The views are looked up before bindClicks, which dereferences confirmBtn.
     */
    private void initView() {
        View popupView = View.inflate(getContext(), R.layout.dialog_version, null);
        confirmBtn = popupView.findViewById(R.id.tv_confirm_simple_dialog_singlebtn);
        contentText = popupView.findViewById(R.id.tv_content_simple_dialog_singlebtn);
        setContentView(popupView);
        bindClicks();
    }

    private VersionDialog setVersionText(String versionText) {
        // The string resource is used as a format pattern, so it needs a placeholder for the
        // version. If versionText is null, String.format writes the literal text null.
        contentText.setText(String.format(ResourceUtils.getString(R.string.tip_new_version_already), versionText));
        return this;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public VersionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void setListener(VersionConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called before dismiss(). With no listener a tap only dismisses, if the flag
     * allows it.
     */
    public VersionDialog bindClicks() {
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

    private VersionDialog setConfirmText(String confirmText) {
        confirmBtn.setText(confirmText);
        return this;
    }

    private VersionDialog setSubtitle(String subtitle) {
        return this;
    }

    public static class Builder {
        private Context context;
        private String versionText;
        private String subtitle;
        private String confirmText;
        private VersionConfirmListener listener;
        /**
         * Defaults to false, so the built dialog is not cancelled by the back key or by outside
         * taps unless enabled.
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

        public Builder setVersionText(String content) {
            this.versionText = content;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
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

        public Builder setListener(VersionConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Creating the dialog through the theme constructor means the views exist before
         * setConfirmText and setVersionText run. A null confirm text shows as empty.
         */
        public VersionDialog build() {
            VersionDialog dialog = new VersionDialog(context, themeRes);
            dialog.setListener(listener);
            dialog.setCancelable(cancelable);
            dialog.setDismissOnClick(dismissOnClick);
            dialog.setConfirmText(confirmText)
                    .setSubtitle(subtitle)
                    .setVersionText(versionText);
            return dialog;
        }
    }

    public interface VersionConfirmListener {
        void onConfirm();
    }
}
