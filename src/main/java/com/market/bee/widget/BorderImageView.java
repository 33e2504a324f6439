/*
 * Draws an image and, when enabled, a grey two-pixel outline around its bounds. onSizeChanged
 * records the size that onDraw uses for the rectangle, and setDrawBorder switches the outline and
 * asks for a redraw. All three constructors build the same paint.
 */
package com.market.bee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BorderImageView extends AppCompatImageView {

    private Paint borderPaint;  //创建画笔
    /**
     * Zero until onSizeChanged first runs.
     */
    private int viewWidth , viewHeight;
    private boolean drawBorder = false;

    public BorderImageView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint(){
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  //抗锯齿
        borderPaint.setColor(Color.parseColor("#999999")); //设置画笔颜色
        borderPaint.setStrokeWidth(2); //设置画笔宽度
        borderPaint.setStyle(Paint.Style.STROKE); // 空心
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border is painted after the image so it lies on top.
        super.onDraw(canvas);
        if (drawBorder) {
            drawBorderRect(canvas);
        }
    }

    private void drawBorderRect(Canvas canvas){
        // A stroke is centred on the rectangle's edges, so half of its 2-pixel width lies outside
        // the view's bounds.
        canvas.drawRect(new RectF(0, 0, viewWidth, viewHeight), borderPaint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        // invalidate is needed because changing only the flag does not trigger onDraw.
        invalidate();
    }
}
