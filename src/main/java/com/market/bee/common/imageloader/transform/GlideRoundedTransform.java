/*
 * A Glide transformation that first center-crops the bitmap to the target size and then rounds its
 * corners. The radius is converted from dp to pixels once, in the constructor. equals, hashCode
 * and the disk-cache key all depend on that pixel radius, so two instances with the same radius
 * share cached results.
 */
package com.market.bee.common.imageloader.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops to fill and rounds the corners by a radius given in dp.
 */
public class GlideRoundedTransform extends BitmapTransformation {

    private final int radiusPx;

    public GlideRoundedTransform(Context context, int radiusDp) {
        // Converts dp to pixels with the screen density and rounds the result. For example, 8 dp
        // at density 2.75 gives 22 px.
        radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first, so the corners are rounded on the final output size.
        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedTransform && ((GlideRoundedTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ("GlideRoundedTransform" + radiusPx).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so images rounded to different radii are cached
        // separately.
        messageDigest.update(("GlideRoundedTransform" + radiusPx).getBytes());
    }
}
