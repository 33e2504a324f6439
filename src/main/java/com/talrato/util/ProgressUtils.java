package com.talrato.util;

/**
 * Download progress arithmetic.
 */
public class ProgressUtils {

    /** Share done, 0..1. */
    public static float getRatio(long soFar, long total) {
        if (total <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (float) soFar / total));
    }

    /** Percent done, 0..100. */
    public static int getPercent(long soFar, long total) {
        return (int) (getRatio(soFar, total) * 100);
    }

    /** A 0..1 ratio as the 0..100 value a progress view takes. */
    public static float toProgress(float ratio) {
        return ratio * 100f;
    }
}
