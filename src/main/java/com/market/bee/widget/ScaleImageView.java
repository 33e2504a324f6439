/*
 * Image view that can take its height from an exact width and a height:width proportion, and that
 * draws an optional foreground drawable over the image. Both values come from attributes in the
 * two-argument constructor and can be changed later through setters, which request a layout or a
 * redraw.
 */
package com.market.bee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.market.bee.R;

public class ScaleImageView extends AppCompatImageView {
    private Drawable foregroundDrawable;
    private float proportion;

    /**
     * Reads no attributes, so proportion starts at 0 and no foreground is drawn until the setters
     * are called.
     */
    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        proportion = ta.getFloat(1, 0);
        foregroundDrawable = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (foregroundDrawable != null) {
            // The foreground receives the view's current drawable state, so a state-list drawable
            // can follow pressed or focused states. It is stretched over the whole view.
            int[] state = getDrawableState();
            foregroundDrawable.setState(state);
            foregroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            foregroundDrawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        // Applies only when the width is exact and proportion is positive. The height is
        // truncated, so width 101 at proportion 0.5 gives 50. In every other case the image view
        // measures itself as usual.
        if ((MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) && (proportion > 0)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * proportion);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setForegroundDrawable(Drawable drawable) {
        this.foregroundDrawable = drawable;
        invalidate();
    }

    /**
     * set height:width proportion
     */
    public void setProportion(float proportion) {
        this.proportion = proportion;
        requestLayout();
    }
}
