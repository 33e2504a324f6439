/*
 * Shows a modal loading indicator built around a Lottie animation view inflated from a layout. The
 * two public constructors apply a theme and run initView, which sets the content view and sizes
 * the window. Callers then show the dialog through one of the showLoading methods, each of which
 * sets cancelability before calling show.
 */
package com.market.bee.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;

public class LoadingDialog extends Dialog {


    /**
     * Public so callers can drive the animation; showLoading(String, boolean) resumes it before
     * showing.
     */
    public LottieAnimationView lottieView;


    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.CustomLoadingDialog);
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.dialog_loading, null);
        lottieView = view.findViewById(R.id.lottie_loading);
        setContentView(view);

        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 45% of the display width, truncated: a 1080-pixel-wide display gives a
        // 486-pixel dialog, while height follows the content.
        layoutParams.width = (int) (d.getWidth() * 0.45);
        this.getWindow().setAttributes(layoutParams);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * 显示dialog
     *
     * @param isClickOutCanDismiss 点击外部是否关闭dialog
     */
    public void showLoading(boolean isClickOutCanDismiss) {
        // Unlike the overload below, this shows the dialog without resuming the Lottie animation.
        setCancelable(isClickOutCanDismiss);
        show();
    }

    /**
     * 显示dialog
     *
     * @param isClickOutCanDismiss 点击外部是否关闭dialog
     */
    public LoadingDialog showLoading(String message, boolean isClickOutCanDismiss) {
        // Resumes the animation before show and returns this dialog, so the call can be chained or
        // the reference kept.
        setCancelable(isClickOutCanDismiss);
        lottieView.resumeAnimation();
        show();
        return this;
    }
}
