// Stand-in for SmartRefreshLayout 1.1.x's ProgressDrawable (not served): a ring arc in one colour.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.RectF;

public class ProgressDrawable extends ArrowDrawable {
    @Override
    public void draw(Canvas canvas) {
        float stroke = getBounds().width() / 8f;
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        RectF r = new RectF(getBounds());
        r.inset(stroke, stroke);
        canvas.drawArc(r, 0, 270, false, paint);
    }
}
