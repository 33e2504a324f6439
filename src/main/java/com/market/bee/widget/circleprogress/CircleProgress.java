/*
 * Draws a ring: a light grey full circle as the track, then an arc over it whose sweep is value
 * percent of 360 degrees, starting at the top and turning clockwise. setValue clamps its input to
 * 0..100 and setGradientColors replaces the colours; both call invalidate so that onDraw repaints.
 * Two or more colours paint the arc with a sweep gradient, and a single colour paints it solid.
 */
package com.market.bee.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing a value 0..100 as an arc from the top, filled with a gradient.
 */
public class CircleProgress extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int[] gradientColors = {0xFFFFC107, 0xFFFF5722};
    private float value;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 4dp wide; at density 2 that is 8 pixels.
        float width = 4 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(width);
        bgPaint.setColor(0xFFEEEEEE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(width);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setValue(float value) {
        // Out-of-range input is pinned to the nearest limit, so 130 becomes 100 and -5 becomes 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = arcPaint.getStrokeWidth() / 2;
        // Insetting the rectangle by half the stroke width keeps the stroke inside the view, so it
        // is not clipped at the edges.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(rect, 0, 360, false, bgPaint);
        if (gradientColors.length > 1) {
            arcPaint.setShader(new SweepGradient(rect.centerX(), rect.centerY(), gradientColors, null));
        } else {
            arcPaint.setShader(null);
            arcPaint.setColor(gradientColors[0]);
        }
        canvas.save();
        // drawArc measures angle 0 at three o'clock, so turning the canvas back 90 degrees about
        // the centre moves both the arc start and the gradient seam to the top; a value of 25 then
        // sweeps 90 degrees, ending at three o'clock.
        canvas.rotate(-90, rect.centerX(), rect.centerY());
        canvas.drawArc(rect, 0, 360 * value / 100, false, arcPaint);
        canvas.restore();
    }
}
