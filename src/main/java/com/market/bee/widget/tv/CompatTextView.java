/*
 * A TextView whose compound drawables are drawn at fixed sizes per side instead of their intrinsic
 * sizes. Sizes come from the CompatTextView style attributes or from the sized setters, and each
 * side keeps one width/height pair. They are written into each drawable's bounds before every
 * measure pass and when a drawable is set through the setters here. A side whose width or height
 * is 0 keeps whatever bounds its drawable already has.
 */
package com.market.bee.widget.tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.market.bee.R;

public class CompatTextView extends AppCompatTextView {

    private int leftWidth;
    private int leftHeight;

    private int topWidth;
    private int topHeight;

    private int rightWidth;
    private int rightHeight;

    private int bottomWidth;
    private int bottomHeight;

    public CompatTextView(Context context) {
        // No attributes are read here, so every size stays 0 and no bounds are applied until a
        // sized setter stores them.
        super(context, null);
    }

    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompatTextView);
        // getDimensionPixelOffset truncates the dimension to whole pixels. Because 0 doubles as
        // the unset value, a size of 0 in XML means the drawable's bounds are left alone.
        leftWidth = a.getDimensionPixelOffset(R.styleable.CompatTextView_ctvLeftWidth, 0);
        leftHeight = a.getDimensionPixelOffset(R.styleable.CompatTextView_ctvLeftHeight, 0);
        topWidth = a.getDimensionPixelOffset(R.styleable.CompatTextView_ctvTopWidth, 0);
        topHeight = a.getDimensionPixelOffset(R.styleable.CompatTextView_ctvTopHeight, 0);
        rightWidth = a.getDimensionPixelOffset(R.styleable.CompatTextView_ctvRightWidth, 0);
        rightHeight = a.getDimensionPixelOffset(R.styleable.CompatTextView_ctvRightHeight, 0);
        bottomWidth = a.getDimensionPixelOffset(R.styleable.CompatTextView_ctvBottomWidth, 0);
        bottomHeight = a.getDimensionPixelOffset(R.styleable.CompatTextView_ctvBottomHeight, 0);
        // The TypedArray goes back to the pool once all eight values are copied into fields.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bounds are set before super.onMeasure so that TextView measures with the sized
        // drawables; setCompoundDrawables uses each drawable's current bounds as given.
        applyCompoundBounds();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void applyCompoundBounds() {
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right and bottom in that order, and the case
        // numbers follow that order.
        for (int i = 0; i < drawables.length; i++) {
            switch (i) {
                case 0:
                    applyBounds(drawables[i], leftWidth, leftHeight);
                    break;

                case 1:
                    applyBounds(drawables[i], topWidth, topHeight);
                    break;

                case 2:
                    applyBounds(drawables[i], rightWidth, rightHeight);
                    break;

                case 3:
                    applyBounds(drawables[i], bottomWidth, bottomHeight);
                    break;
            }
        }
        // Setting the same drawables again makes TextView pick up their new bounds.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    // Only applies bounds when both dimensions are set
    private void applyBounds(Drawable drawable, int width, int height) {
        if (drawable != null && width != 0 && height != 0) {
            drawable.setBounds(0, 0, width, height);
        }
    }

    public void setDrawableLeft(Drawable drawable) {
        applyBounds(drawable, leftWidth, leftHeight);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    public int getLeftHeight() {
        return leftHeight;
    }

    public int getLeftWidth() {
        return leftWidth;
    }

    /**
     * The sizes are stored, so later onMeasure passes keep them; for example, setDrawableLeft(d,
     * 40, 40) keeps d at 40x40 px from then on.
     */
    public void setDrawableLeft(Drawable drawable, int width, int height) {
        leftWidth = width;
        leftHeight = height;
        setDrawableLeft(drawable);
    }

    public void setDrawableRight(Drawable drawable) {
        applyBounds(drawable, rightWidth, rightHeight);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    public void setDrawableRight(Drawable drawable, int width, int height) {
        rightWidth = width;
        rightHeight = height;
        setDrawableRight(drawable);
    }

    public void setDrawableTop(Drawable drawable) {
        setDrawableTop(drawable, topWidth, topHeight);
    }

    /**
     * Unlike the left and right overloads, width and height are applied only to this drawable and
     * are not stored. The next onMeasure applies topWidth and topHeight, which replace these
     * bounds when both are non-zero.
     */
    public void setDrawableTop(Drawable drawable, int width, int height) {
        applyBounds(drawable, width, height);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
