/*
 * Shared animation helpers: ready-made interpolator instances that callers can reuse instead of
 * allocating their own, two linear interpolation functions for int and float values, and a
 * listener whose callbacks do nothing.
 */
package com.market.bee.animation;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class AnimationHelper {
    public static final Interpolator linearInterpolator = new LinearInterpolator();
    public static final Interpolator interpolatorB = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    public static final Interpolator interpolatorC = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
    public static final Interpolator interpolatorD = new LinearOutSlowInInterpolator();
    public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Linear interpolation rounded to the nearest int. For example, start 10, end 20 and percent
     * 0.25 give 10 + round(2.5) = 13. A percent outside 0..1 extrapolates past the range.
     */
    public static int middle(int start, int end, float percent) {
        int result = start + Math.round((end - start) * percent);
        return result;
    }

    /**
     * Same as the int version but without rounding, so 10f to 20f at 0.25 gives 12.5f.
     */
    public static float middle(float start, float end, float percent) {
        float result = start + (end - start) * percent;
        return result;
    }

    /**
     * All three callbacks are empty, so a subclass overrides only the ones it needs.
     */
    static class EmptyAnimationListener implements Animation.AnimationListener {
        EmptyAnimationListener() {
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
}
