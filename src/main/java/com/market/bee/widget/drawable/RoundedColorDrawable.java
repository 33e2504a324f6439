package com.market.bee.widget.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * A solid colour, as an oval or with rounded corners.
 */
public class RoundedColorDrawable extends GradientDrawable {

    public RoundedColorDrawable(int color, boolean oval) {
        setColor(color);
        setShape(oval ? OVAL : RECTANGLE);
    }

    public RoundedColorDrawable(int color, int radiusPx) {
        setColor(color);
        setCornerRadius(radiusPx);
    }
}
