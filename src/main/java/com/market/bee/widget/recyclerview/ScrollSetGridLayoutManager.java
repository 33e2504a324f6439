package com.market.bee.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager with a switch. While the switch is off, canScrollVertically() returns false whatever the base
 * class would return.
 */
public class ScrollSetGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public ScrollSetGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollSetGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ScrollSetGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    /**
     * Enabled by default. The new value is used from the next canScrollVertically() query.
     */
    public void setScrollEnabled(boolean flag) {
        scrollEnabled = flag;
    }
}
