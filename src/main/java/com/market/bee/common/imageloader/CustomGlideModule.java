/*
 * Configures Glide for the whole app with default decode and cache settings, plus loaders that
 * turn ImageUrlModel objects into URLs fetched through OkHttp.
 */
package com.market.bee.common.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;

import java.io.InputStream;

@com.bumptech.glide.annotation.GlideModule
public class CustomGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        // Full ARGB_8888 bitmaps without the hardware config, the memory cache on, and disk
        // caching of both source data and transformed results.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .disallowHardwareConfig();
        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Library modules declared in manifests are not loaded, so only this annotated module
        // configures Glide.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry) {
        registry.append(ImageUrlModel.class, InputStream.class, new ImageUrlLoader.Factory());
        // ImageUrlLoader delegates to the GlideUrl loader, so this replacement also sends
        // ImageUrlModel fetches through OkHttp.
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory());
    }
}
