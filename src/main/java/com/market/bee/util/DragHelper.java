/*
 * Lets a view be dragged by touch inside a rectangle, then slides it horizontally to the nearer
 * left or right edge on release. The rectangle is either re-read from a container's local visible
 * rect on each touch or given directly. onTouch records the down position and moves the target by
 * per-event deltas clamped to the rectangle. On up it calls snapBack, and it reports a click if
 * the net movement since down is at most 2 pixels. Every animation is stored in the single
 * animator field, and touches are swallowed while it runs.
 */
package com.market.bee.util;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.market.bee.animation.AnimationHelper;

public class DragHelper implements View.OnTouchListener {
    /**
     * Raw screen coordinates at ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    private int downRawX, downRawY;
    /**
     * Raw coordinates of the last applied move. They update only when a move is applied, so
     * sub-threshold moves accumulate into the next delta.
     */
    private int lastRawX, lastRawY;
    private View target, container;
    private Rect bounds;
    /**
     * Most recently started animation, checked by onTouch to block input mid-animation.
     */
    private ValueAnimator animator;
    private boolean dragging;

    private static final int ANIMATION_DURATION = 100;
    private ClickListener clickListener;

    private DragHelper(View target, View container) {
        this.target = target;
        this.container = container;
    }

    public interface ClickListener {
        void onClick(View target);
    }

    public static DragHelper create(View target, View container) {
        DragHelper helper = new DragHelper(target, container);
        target.setOnTouchListener(helper);

        return helper;
    }

    private void nudgeBack() {
        // The target counts as at an edge only when X is exactly 0 or exactly bounds.right minus
        // its width.
        boolean shouldNudge = target.getX() == 0 || target.getX() == bounds.right - target.getWidth();
        if (!shouldNudge) {
            snapToNearestEdge(0);
            return;
        }
        
        final float initY = target.getY();
        animator = new ValueAnimator();
        animator.setFloatValues(0, 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(AnimationHelper.interpolatorB);
        animator.addUpdateListener(animation -> {
            float dy = (float) animation.getAnimatedValue();
            target.setY(initY + dy);
        });
        animator.start();
    }

    private void animateToRight(float dy) {
        final float initY = target.getY();
        animator = new ValueAnimator();
        // The end X puts the target flush with the right bound.
        animator.setFloatValues(target.getX(), bounds.right - target.getWidth());
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(AnimationHelper.interpolatorB);
        animator.addUpdateListener(animation -> {
            target.setX((float) animation.getAnimatedValue());
            Log.e("ViewDragHelper", "fraction: " + animation.getAnimatedFraction());
            if (dy != 0) {
                // Y follows the animation fraction: with dy 40, fraction 0.5 sets initY + 20.
                float intermediateHeight = dy * animation.getAnimatedFraction();
                target.setY(initY + intermediateHeight);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so no other handling runs during the slide.
        if (animator != null && animator.isRunning()) {
            return true;
        }
        
        // With a container set, bounds is refreshed every event so it tracks the container's
        // current visible area.
        if (bounds == null || container != null) {
            bounds = new Rect();
            container.getLocalVisibleRect(bounds);
        }

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Keeps parent views from intercepting the gesture, for example to scroll, while
                // dragging.
                target.getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                downRawX = rawX;
                lastRawY = rawY;
                downRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Zero-width or zero-height bounds disable movement.
                dragging = (bounds.bottom > 0) && (bounds.right > 0);
                if (dragging) {
                    int dx = rawX - lastRawX;
                    int dy = rawY - lastRawY;
                    // The distance is truncated: dx 2, dy 1 gives sqrt(5) = 2.23, which becomes 2.
                    // That is not above 2, so nothing moves and the delta grows on the next event.
                    int dist = (int) Math.sqrt(dx * dx + dy * dy);
                    dragging = dist > 2;
                    if (dragging) {
                        float x = target.getX() + dx;
                        float y = target.getY() + dy;
                        // Clamping keeps the view fully inside: with bounds.right 1080 and width
                        // 200, x is capped at 880.
                        if (x < bounds.left) {
                            x = bounds.left;
                        } else if (x > bounds.right - target.getWidth()) {
                            x = bounds.right - target.getWidth();
                        }
                        if (y < bounds.top) {
                            y = bounds.top;
                        } else if (y > bounds.bottom - target.getHeight()) {
                            y = bounds.bottom - target.getHeight();
                        }
                        target.setX(x);
                        target.setY(y);
                        lastRawX = rawX;
                        lastRawY = rawY;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The snap animation starts before any click callback.
                snapBack();
                if (clickListener != null) {
                    int dx = rawX - downRawX;
                    int dy = rawY - downRawY;
                    int dist = (int) Math.sqrt(dx * dx + dy * dy);
                    // The click test uses net displacement from down, so a drag that returns to
                    // its start also counts.
                    if (dist <= 2) {
                        clickListener.onClick(target);
                    }
                }
                dragging = false;
                break;
        }

        // The result is true after down, whether a move was applied after move, and false after
        // up.
        return dragging;
    }
    
    /**
     * Uses a fixed rectangle with no container, so bounds is not recomputed on touch.
     */
    public static DragHelper createWithBounds(View target, Rect bounds) {
        DragHelper helper = new DragHelper(target, bounds);
        target.setOnTouchListener(helper);

        return helper;
    }

    private DragHelper(View target, Rect bounds) {
        this.target = target;
        this.bounds = bounds;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replacing bounds immediately repositions the target through nudgeBack.
     */
    public void setBounds(Rect bounds) {
        this.bounds = bounds;
        if (target != null) {
            nudgeBack();
        }
    }

    private void snapBack() {
        snapToNearestEdge(0);
    }
    
    private void snapToNearestEdge(float dy) {
        // A target already flush with either edge is left where it is.
        if (target.getX() == 0) {
            return;
        }
        
        if (target.getX() == bounds.right - target.getWidth()) {
            return;
        }
        
        // Compares the rounded centre X with half of bounds.right. With right 1080, width 200 and
        // x 300, the centre is 400.5, rounded to 400, which is below 540, so the target goes left.
        boolean isLeftSide = (int) (target.getX() + target.getWidth() / 2f + .5) < (bounds.right / 2);
        if (isLeftSide) {
            animateToLeft(dy);
        } else {
            animateToRight(dy);
        }
    }

    private void animateToLeft(float dy) {
        final float initY = target.getY();
        animator = new ValueAnimator();
        // The slide ends at X 0, the left edge.
        animator.setFloatValues(target.getX(), 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(AnimationHelper.interpolatorB);
        animator.addUpdateListener(animation -> {
            target.setX((float) animation.getAnimatedValue());
            Log.e("ViewDragHelper", "fraction: " + animation.getAnimatedFraction());
            if (dy != 0) {
                float intermediateHeight = dy * animation.getAnimatedFraction();
                target.setY(initY + intermediateHeight);
            }
        });
        animator.start();
    }

}
