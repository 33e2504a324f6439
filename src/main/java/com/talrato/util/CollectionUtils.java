/*
 * Null-tolerant collection helpers in which null counts as empty: isEmpty and isNotEmpty are exact
 * opposites, and getSize gives 0 for null instead of throwing.
 */
package com.talrato.util;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
