/*
 * Provides a frame that takes the place of a content view when data is empty or loading failed.
 * The images come from two styled attributes with built-in defaults. showEmpty and showError set
 * the image, show this frame and hide the content view, and showContent does the reverse. The
 * content view is optional; it has to be given through setContentView for that swapping to happen.
 */
package com.market.bee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.market.bee.R;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.LayoutParamsUtils;

/**
 * 状态视图
 */
public class BeeStatusViews extends FrameLayout {

    /**
     * Drawable ids read once in the constructor.
     */
    private int emptyImageRes;
    private int errorImageRes;

    private ImageView statusImage;

    /**
     * May stay null, in which case only this frame's visibility changes.
     */
    private View contentView;

    private BeeStatusViews.StatusCallback statusCallback;

    public interface StatusCallback {
        void onRetry();
    }

    public BeeStatusViews(@NonNull Context context) {
        this(context, null);
    }

    public void showContent() {
        // 只显示内容
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
        // The frame is GONE while content shows, so it takes no layout space.
        setVisibility(GONE);
    }

    /**
     * 显示空数据界面
     */
    public void showEmpty() {
        // statusImage is created in the constructor, so this works before any layout pass.
        statusImage.setImageResource(emptyImageRes);
        // 显示视图
        setVisibility(VISIBLE);

        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
    }

    /**
     * 显示网络异常界面
     */
    public void showError() {
        statusImage.setImageResource(errorImageRes);
        // 显示视图
        setVisibility(VISIBLE);

        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
    }

    public void setContentView(View v) {
        contentView = v;
    }

    public void setStatusCallback(BeeStatusViews.StatusCallback callback) {
        statusCallback = callback;
    }

    public BeeStatusViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeeStatusViews(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indices 0 and 1 address entries of the BeeStatusViews styleable array. An attribute left
        // unset falls back to the given drawable.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BeeStatusViews);
        if (ta != null) {
            // 空数据
            emptyImageRes = ta.getResourceId(0, R.drawable.bg_data_empty);
            // 网络异常
            errorImageRes = ta.getResourceId(1, R.drawable.bg_net_error);
            // recycle returns the TypedArray to its pool, so it must not be read afterwards.
            ta.recycle();
        }

        // 图标
        statusImage = new ImageView(context);
        LayoutParams lp = LayoutParamsUtils
                .createLayoutParams(DisplayUtil.dp2px(297f), DisplayUtil.dp2px(243f));
        lp.gravity = Gravity.CENTER;

        addView(statusImage);
    }
}
