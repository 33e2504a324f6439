/*
 * Frame layout that can derive its height from its width, using a proportion read from attributes
 * or set at runtime. onMeasure swaps a non-exact height spec for an exact one computed from the
 * width, and setProportion requests a new layout so a change takes effect.
 */
package com.market.bee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.market.bee.R;

/**
 * FrameLayout enables user to set height/width ratio in layout file by setting proportion
 */
public class ScaleFrameLayout extends FrameLayout {

    protected float proportion;

    public ScaleFrameLayout(Context context) {
        this(context, null);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleFrameLayout);
        // The default of 0 turns the ratio off.
        proportion = ta.getFloat(1, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies only when proportion is positive and the parent has not fixed the height. Height
        // is width times proportion, rounded by adding 0.5 before truncation: width 101 at
        // proportion 0.5 gives 50.5 + 0.5 = 51. An exact height spec leaves the spec untouched.
        int heightSpec = (proportion > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && proportion > 0) ? MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * proportion + 0.5), MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
        this.requestLayout();
    }
}
