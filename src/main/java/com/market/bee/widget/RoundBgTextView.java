/*
 * Text view that paints a rounded rectangle behind its text, picking one of two colors by the
 * enabled state. Colors and corner radius are read from styled attributes at construction. onDraw
 * paints the background first and then lets the text view draw on top. Each setter triggers a
 * redraw only when its value actually changes.
 */
package com.market.bee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.market.bee.R;

public class RoundBgTextView extends AppCompatTextView {
    private Paint paint;

    /**
     * 不可用时背景色
     */
    private int disableBackgroundColor;
    /**
     * 可用时背景色
     */
    private int enableBackgroundColor;

    /**
     * 圆角半径
     */
    private float radius;

    /**
     * 矩形区域
     */
    private RectF rect;

    public RoundBgTextView(Context context) {
        this(context, null);
    }

    public RoundBgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the view's styleable set; the array is recycled once the values are taken, as done
        // below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundBgTextView);
        /**
         * 逗号后面的是attr.xml中对应的值，都存在的情况下优先获取前者
         */
        this.enableBackgroundColor = ta.getColor(2, ta.getColor(0, Color.TRANSPARENT));
        this.disableBackgroundColor = ta.getColor(2, enableBackgroundColor);
        // Defaults to 0, which gives square corners.
        this.radius = ta.getDimension(3, 0);
        ta.recycle();
        this.paint = new Paint();
    }

    /**
     * 绘制圆角矩形背景
     */
    private void drawBackground(Canvas canvas) {
        // The bounds come from the measured size at each draw.
        if (rect == null) {
            // Allocated on the first draw and reused afterwards, so later draws create no new
            // RectF.
            rect = new RectF();
        }
        rect.left = 0;
        rect.top = 0;
        rect.right = getMeasuredWidth();
        rect.bottom = getMeasuredHeight();
        // The enabled state is read on every draw, so the color always matches the state at the
        // time of the redraw.
        if (this.isEnabled()) {
            paint.setColor(enableBackgroundColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            paint.setColor(disableBackgroundColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipped in the layout editor preview. The background must be drawn before super.onDraw
        // so the text lands on top of it.
        if (!isInEditMode()) {
            drawBackground(canvas);
        }
        super.onDraw(canvas);
    }

    public void setDisableBackgroundColor(int color) {
        // Equal values return early and avoid a needless redraw.
        if (this.disableBackgroundColor != color) {
            this.disableBackgroundColor = color;
            invalidate();
        }
    }

    public void setEnableBackgroundColor(int color) {
        if (this.enableBackgroundColor != color) {
            this.enableBackgroundColor = color;
            invalidate();
        }
    }

    public void setRadius(float radius) {
        if (this.radius != radius) {
            this.radius = radius;
            invalidate();
        }
    }
}
