/*
 * Click listener that passes a click on to onClickDebounced only when at least 300 ms have passed
 * since the last click it passed on.
 */
package com.market.bee.event;

import android.view.View;

/**
 * 防抖的OnClickListener
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    // 最小点击间隔时间（毫秒）
    private static final long MIN_CLICK_INTERVAL = 300;

    // 上次点击时间
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();

        // Example: taps at 0, 200 and 350 ms run the handler at 0 and 350. Dropped taps do not
        // reset the timer.
        if (currentTime - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = currentTime;
            onClickDebounced(v);
        }
    }

    /**
     * 需要子类实现的具体点击处理方法
     */
    public abstract void onClickDebounced(View v);
}
