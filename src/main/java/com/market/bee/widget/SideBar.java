/*
 * Vertical index strip of the letters A to Z plus #, spaced evenly over the view's height. A touch
 * maps its y coordinate to a letter. When that letter changes, the listener and an optional
 * preview text view are updated and the letter is redrawn highlighted. Lifting the finger clears
 * the selection, hides the preview and removes the pressed background.
 */
package com.market.bee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.market.bee.R;

public class SideBar extends View {

    private OnTouchingLetterChangedListener listener;
    /**
     * Public and mutable; both the touch mapping and the drawing divide the height by its length.
     */
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"};
    private TextView textView;
    /**
     * -1 means no letter is selected, and it never matches a drawn index.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int index = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Scales y into letter slots: with a height of 540 and 27 letters, y = 105 gives 105 / 540
        // * 27 = 5.25, truncated to 5, which is F. Values past the bottom fall outside the range
        // checked below.
        final int letterPosition = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackground(new ColorDrawable(Color.TRANSPARENT));
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            // Every action other than ACTION_UP lands here, so both down and move events select
            // letters.
            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // Fires only when the letter differs from the current selection, so moving within
                // one slot does not repeat the callbacks.
                if (index != letterPosition && letterPosition >= 0 && letterPosition < LETTERS.length) {
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[letterPosition]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[letterPosition]);
                        textView.setVisibility(View.VISIBLE);
                    }

                    selectedIndex = letterPosition;
                    invalidate();
                }
                break;
        }
        // Consumes every event so the view keeps receiving the whole gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        // Integer division: 540 / 27 = 20 pixels per slot, and any leftover pixels stay blank at
        // the bottom.
        final int singleHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(30);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of each slot, so with 20-pixel slots letter 0 is
            // drawn at y = 20.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // The reset clears the highlight color and fake bold so the next letter starts from
            // plain settings. This is why the loop sets the paint again on each pass.
            paint.reset();
        }
    }

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
