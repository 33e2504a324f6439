/*
 * Rounded image view that, when its width is exact, sets its height to that width times a
 * proportion read from attributes.
 */
package com.market.bee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class ScaleRoundImageView extends RoundedImageView {
    private float proportion;

    public ScaleRoundImageView(Context context) {
        this(context, null);
    }

    public ScaleRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passes defStyleAttr so that a theme style can also supply the proportion.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleRoundedImageView, defStyleAttr, 0);
        if (a != null) {
            // The default of 0 turns the ratio off.
            proportion = a.getFloat(0, 0);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        // Example: an exact width of 200 at proportion 0.75 measures 200 x 150. Heights truncate,
        // and any other width mode or a non-positive proportion falls back to the superclass.
        if ((MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) && proportion > 0) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * proportion);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
