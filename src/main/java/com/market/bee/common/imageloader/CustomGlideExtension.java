/*
 * Adds three chainable options to Glide's generated request API. One rounds corners with a bitmap
 * transform. The other two store integers in the request's Options under keys from
 * GlideOptionKeys, and ImageUrlLoader passes those Options to ImageUrlModel.buildUrl.
 */
package com.market.bee.common.imageloader;

import androidx.annotation.NonNull;
import androidx.annotation.IntRange;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 添加圆角，质量等配置
 */
@com.bumptech.glide.annotation.GlideExtension
public class CustomGlideExtension {

    private CustomGlideExtension() {
    }

    /**
     * 圆角
     */
    @com.bumptech.glide.annotation.GlideOption
    @NonNull
    public static com.bumptech.glide.request.BaseRequestOptions<?> applyRoundedCorners(
            com.bumptech.glide.request.BaseRequestOptions<?> options,
            int radius) {
        // The radius is in pixels, as RoundedCorners takes it.
        options.transform(new RoundedCorners(radius));
        return options;
    }

    @com.bumptech.glide.annotation.GlideOption
    @NonNull
    public static com.bumptech.glide.request.BaseRequestOptions<?> applyQuality(
            com.bumptech.glide.request.BaseRequestOptions<?> options,
            @IntRange(from = 1, to = 100) int quality) {
        // Changes no pixels here; the value only reaches the URL builder, and because it is a
        // memory option it is left out of the disk cache key.
        options.getOptions().set(GlideOptionKeys.QUALITY_KEY, quality);
        return options;
    }

    @com.bumptech.glide.annotation.GlideOption
    @NonNull
    public static com.bumptech.glide.request.BaseRequestOptions<?> applyRadius(
            com.bumptech.glide.request.BaseRequestOptions<?> options,
            int radius) {
        options.getOptions().set(GlideOptionKeys.RADIUS_KEY, radius);
        return options;
    }
}
