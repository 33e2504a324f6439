package com.market.bee.util2;

import android.widget.FrameLayout;

/**
 * Layout params of a given size.
 */
public class LayoutParamsUtils {

    public static FrameLayout.LayoutParams createLayoutParams(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }
}
