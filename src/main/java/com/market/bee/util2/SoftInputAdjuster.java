/*
 * Resizes an activity's content view while the soft keyboard covers part of the window. A global
 * layout listener records the view's first laid-out height, then on each pass compares the visible
 * window height with the root view height. When more than a quarter of the root is covered, the
 * content height is set to the visible height; otherwise the first height is restored. assist
 * registers one adjuster per call, and the view tree observer keeps it alive.
 */
package com.market.bee.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAdjuster {
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private boolean firstLayout = true;
    private int originalHeight, translucentInset;
    /**
     * Starts at 0, so the first layout pass always runs the adjustment.
     */
    private int lastVisibleHeight;

    private SoftInputAdjuster(Activity activity) {
        // Activity 根 View 的 ID 是 content
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);

        // 监听视图树 View 变化
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 首次布局时记录原始高度
                        if (firstLayout) {
                            originalHeight = contentView.getHeight();
                            firstLayout = false;
                        }

                        // adjustContentHeight writes contentLayoutParams, which is set at the end
                        // of the constructor, so layout callbacks must only arrive after
                        // construction returns.
                        adjustContentHeight();
                    }
                });

        // 获取内容 View 的布局参数
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }


    public static void assist(Activity activity) {
        new SoftInputAdjuster(activity);
    }

    /**
     * 计算可见高度
     *
     * @return 可见高度
     */
    private int computeVisibleHeight() {
        Rect visibleBounds = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleBounds);
        return visibleBounds.bottom - visibleBounds.top;
    }

    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();
        // Skipping unchanged heights matters because requestLayout below triggers another layout
        // pass and therefore another callback.
        if (visibleHeight != lastVisibleHeight) {
            // 键盘高度
            int rootViewHeight = contentView.getRootView().getHeight();
            int keyboardHeight = rootViewHeight - visibleHeight;

            // 被遮挡部分超过四分之一屏幕高度时视为软键盘弹出
            if (keyboardHeight > rootViewHeight / 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // rootViewHeight - keyboardHeight equals the visible height. On KitKat and
                    // later, translucentInset is added to it.
                    contentLayoutParams.height = rootViewHeight - keyboardHeight + translucentInset;
                } else {
                    contentLayoutParams.height = rootViewHeight - keyboardHeight;
                }
            } else {
                contentLayoutParams.height = originalHeight;
            }

            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
