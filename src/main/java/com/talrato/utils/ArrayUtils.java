/*
 * True only for a non-null array with at least one element.
 */
package com.talrato.utils;

/**
 * Null-safe array checks.
 */
public class ArrayUtils {

    public static <T> boolean isNotEmpty(T[] array) {
        return array != null && array.length > 0;
    }
}
