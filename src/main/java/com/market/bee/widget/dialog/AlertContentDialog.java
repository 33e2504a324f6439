/*
 * An alert dialog with a fixed layout and a fluent setup. The theme constructor inflates
 * dialog_alert, makes the close icon dismiss the dialog, and sizes the window to 83.2% of the
 * display width with a height that fits the content. Callers then chain the setters to fill in the
 * title, the body text or a custom view, and to set the confirm button's text, click handler and
 * red styling. Every setter uses views looked up in initView, which only the theme-resource
 * constructor runs; the single-context constructor reaches it by delegating.
 */
package com.market.bee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.market.bee.R;

public class AlertContentDialog extends Dialog {
    private Context context;
    TextView contentText, titleText;
    Button confirmBtn;
    FrameLayout container;
    ImageView closeIcon;


    public AlertContentDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }


    /**
     * Looks up the child views before setContentView and the window sizing, so the fluent setters
     * can use them as soon as the constructor returns.
     */
    private void initView() {
        View popupView = View.inflate(getContext(), R.layout.dialog_alert, null);

        container = popupView.findViewById(R.id.container);
        titleText = popupView.findViewById(R.id.tv_title);
        contentText = popupView.findViewById(R.id.tvSimpleText);
        confirmBtn = popupView.findViewById(R.id.btn_confirm);
        closeIcon = popupView.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(v-> dismiss());
        setContentView(popupView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is truncated, not rounded: on a 1080 px display, 1080 × 0.832 = 898.56, which
        // becomes 898 px.
        params.width = (int) (display.getWidth() * 0.832);
        getWindow().setAttributes(params);
    }

    public AlertContentDialog addContentView(View view) {
        // The two -1 arguments are MATCH_PARENT for width and height. Each call adds another child
        // on top of whatever the container already holds, so repeated calls stack views.
        container.addView(view, -1, -1);
        return this;
    }

    public AlertContentDialog setTitleText(String titleText) {
        this.titleText.setText(titleText);
        return this;
    }

    /**
     * This constructor runs initView. The single-argument constructor gets here with
     * R.style.CustomDialog, so both paths set the views up.
     */
    public AlertContentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public AlertContentDialog setConfirmClickListener(View.OnClickListener listener) {
        confirmBtn.setOnClickListener(listener);
        return this;
    }

    public AlertContentDialog setConfirmRedStyle() {
        // Uses the context stored by the constructor to swap the confirm button's background
        // drawable and text colour. Nothing reverts this once applied.
        confirmBtn.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_e7_color_radius_5));
        confirmBtn.setTextColor(context.getResources().getColor(R.color.red_color));

        return this;
    }

    protected AlertContentDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public AlertContentDialog setConfirmText(String text) {
        confirmBtn.setText(text);
        return this;
    }

    public AlertContentDialog setContentText(String contentText) {
        // Makes the body TextView visible before setting its text, so the text shows even if the
        // layout or earlier code had hidden it.
        this.contentText.setVisibility(View.VISIBLE);
        this.contentText.setText(contentText);
        return this;
    }
}
