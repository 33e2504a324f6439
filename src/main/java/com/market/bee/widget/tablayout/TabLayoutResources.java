/*
 * Static helpers that turn style attributes in a TypedArray into color state lists, drawables and
 * text appearances. Color state lists and drawables are first tried as resource references loaded
 * through AppCompatResources, then read directly from the TypedArray. Text appearances are built
 * only from a style reference. getIndexOrDefault lets a caller read a preferred attribute index
 * and fall back to another one when the first was not set.
 */
package com.market.bee.widget.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.resources.TextAppearance;

public class TabLayoutResources {
    
    private TabLayoutResources() {
        // Prevent instantiation
    }
    
    @Nullable
    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, @StyleableRes int resolvedAttributeId) {
        // A reference is loaded through AppCompatResources. A literal color gives resource ID 0
        // and falls through to the TypedArray's own reading, as does a null load result; that
        // reading returns null when the attribute is absent.
        if (typedArray.hasValue(resolvedAttributeId)) {
            int value = typedArray.getResourceId(resolvedAttributeId, 0);
            if (value != 0) {
                ColorStateList resolvedColorStateList =
                        AppCompatResources.getColorStateList(context, value);
                if (resolvedColorStateList != null) {
                    return resolvedColorStateList;
                }
            }
        }
        return typedArray.getColorStateList(resolvedAttributeId);
    }
    
    @Nullable
    public static Drawable resolveDrawable(Context context, TypedArray typedArray, @StyleableRes int resolvedAttributeId) {
        if (typedArray.hasValue(resolvedAttributeId)) {
            int resourceId = typedArray.getResourceId(resolvedAttributeId, 0);
            if (resourceId != 0) {
                Drawable drawable =
                        AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(resolvedAttributeId);
    }
    
    @Nullable
    public static TextAppearance resolveTextAppearance(
            Context context, TypedArray typedArray, @StyleableRes int resolvedAttributeId) {
        if (typedArray.hasValue(resolvedAttributeId)) {
            int resourceId = typedArray.getResourceId(resolvedAttributeId, 0);
            if (resourceId != 0) {
                // An absent attribute or any value that is not a reference yields null.
                return new TextAppearance(context, resourceId);
            }
        }
        return null;
    }
    
    @StyleableRes
    static int getIndexOrDefault(TypedArray typedArray, @StyleableRes int index, @StyleableRes int defaultIndex) {
        return !typedArray.hasValue(index) ? defaultIndex : index;
    }
    
}
