package com.market.bee.common.imageloader;

import androidx.annotation.NonNull;
import androidx.annotation.IntRange;

import com.bumptech.glide.load.resource.bitmap.b0;

/**
 * 添加圆角，质量等配置
 */
@com.bumptech.glide.k.b
public class CustomGlideExtension {

    private CustomGlideExtension() {
    }

    /**
     * 圆角
     */
    @com.bumptech.glide.k.d_2
    @NonNull
    public static com.bumptech.glide.request.a<?> applyRoundedCorners(
            com.bumptech.glide.request.a<?> options,
            int radius) {
        options.b(new b0(radius));
        return options;
    }

    @com.bumptech.glide.k.d_2
    @NonNull
    public static com.bumptech.glide.request.a<?> applyQuality(
            com.bumptech.glide.request.a<?> options,
            @y(from = 1, to = 100) int quality) {
        options.o().a(GlideOptionKeys.QUALITY_KEY, quality);
        return options;
    }

    @com.bumptech.glide.k.d_2
    @NonNull
    public static com.bumptech.glide.request.a<?> applyRadius(
            com.bumptech.glide.request.a<?> options,
            int radius) {
        options.o().a(GlideOptionKeys.RADIUS_KEY, radius);
        return options;
    }
}
