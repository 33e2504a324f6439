/*
 * Makes the first child a collapsing header by scrolling the whole layout. The children are
 * stacked vertically, the layout is made taller than its parent by maxY, and a getScrollY between
 * 0 and maxY hides that much of the header. dispatchTouchEvent decides, within each gesture,
 * whether a vertical drag moves the header or goes to the children. It uses isContentTop on the
 * container given through setCurrentScrollableContainer. Releasing a header drag starts a Scroller
 * fling, which computeScroll replays frame by frame. Every scroll passes through scrollTo, which
 * clamps it to 0..maxY and reports the position to the OnScrollListener.
 */
package com.market.bee.widget.header_viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical layout whose first child is a header that scrolls away (down to topOffset) before the
 * current page's list scrolls, and comes back once that list is at its top.
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private final int maxVelocity;
    private VelocityTracker velocityTracker;
    private HeaderViewPagerContract.HeaderPagerChild container;
    private OnScrollListener onScrollListener;
    private int topOffset;
    private int maxY;
    /**
     * Gesture state, reset on every ACTION_DOWN. decided becomes true once the finger passes
     * touchSlop, vertical records the axis chosen at that moment, and dragging means this view,
     * not a child, is consuming the moves.
     */
    private float downX, downY, lastY;
    private boolean decided, vertical, dragging;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        maxVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(HeaderViewPagerContract.HeaderPagerChild container) {
        this.container = container;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        // topOffset only affects maxY inside onMeasure, so a new layout pass is needed.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // The header is measured with unbounded height, so it takes its natural height. A
            // 300px header with topOffset 100 gives maxY 200, which leaves 100px of the header
            // visible when it is fully collapsed.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = Math.max(0, header.getMeasuredHeight() - topOffset);
        }
        // Adding maxY to the given height lets the content below the header fill the screen once
        // the header has scrolled away.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    private boolean isContentTop() {
        View view = container == null ? null : container.getContentView();
        // With no container or no content view, the content counts as being at its top, so pulling
        // down can expand the header.
        return view == null || !view.canScrollVertically(-1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                decided = vertical = dragging = false;
                scroller.abortAnimation();
                velocityTracker.clear();
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the finger leaves the slop square, vertical stays false and every move
                // goes to the children.
                if (!decided && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    decided = true;
                    vertical = Math.abs(y - downY) > Math.abs(x - downX);
                }
                float dy = lastY - y;
                lastY = y;
                // A positive dy means the finger moved up, and the header collapses while scrollY
                // is below maxY. Moving down expands the header only when it is partly hidden and
                // the list cannot scroll any further up.
                boolean headerMoves = vertical && (dy > 0 ? getScrollY() < maxY : dy < 0 && getScrollY() > 0 && isContentTop());
                if (headerMoves) {
                    if (!dragging) {
                        dragging = true;
                        // A copy of the event turned into ACTION_CANCEL makes the children drop
                        // the gesture they had started, so the list does not scroll along with the
                        // header.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    scrollBy(0, Math.round(dy));
                    return true;
                }
                if (dragging) {
                    // The header is done moving: the list takes the gesture from here.
                    dragging = false;
                    // A synthetic ACTION_DOWN at the current point starts a fresh gesture in the
                    // children, whose earlier gesture the CANCEL had ended.
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(down);
                    down.recycle();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                    // VelocityTracker reports a positive y velocity for a downward finger, while
                    // scrollY grows as content moves up, hence the negation. The fling is bounded
                    // to 0..maxY.
                    scroller.fling(0, getScrollY(), 0, (int) -velocityTracker.getYVelocity(), 0, 0, 0, maxY);
                    postInvalidate();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies the Scroller's current position and requests another frame until
            // the fling ends.
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy also ends up here, so neither drags nor flings can leave 0..maxY.
        int clamped = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, clamped);
        if (onScrollListener != null) {
            onScrollListener.onScroll(clamped, maxY);
        }
    }
}
