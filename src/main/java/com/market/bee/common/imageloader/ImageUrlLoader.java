/*
 * Glide model loader that turns an ImageUrlModel into a URL string for the target size and
 * options. It then hands that URL to the GlideUrl loader from the registry, which
 * CustomGlideModule sets to OkHttp.
 */
package com.market.bee.common.imageloader;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class ImageUrlLoader extends com.bumptech.glide.load.model.stream.BaseGlideUrlLoader<ImageUrlModel> {

    protected ImageUrlLoader(ModelLoader<com.bumptech.glide.load.model.GlideUrl, InputStream> concreteLoader) {
        // Without a model cache the URL is rebuilt for every load.
        this(concreteLoader, null);
    }

    protected ImageUrlLoader(ModelLoader<com.bumptech.glide.load.model.GlideUrl, InputStream> concreteLoader,
                             @Nullable ModelCache<ImageUrlModel, com.bumptech.glide.load.model.GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    public boolean handles(@NonNull ImageUrlModel imageUrlModel) {
        // Accepts every model, so all ImageUrlModel loads go through this loader.
        return true;
    }

    @Override
    protected String getUrl(ImageUrlModel model, int width, int height, com.bumptech.glide.load.Options options) {
        // width and height are the target size Glide resolved for the view, and options carry
        // values such as the radius and quality keys.
        String imgUrl = model.buildUrl(width, height, options);
        Log.e("imgurl", imgUrl);
        return imgUrl;
    }

    public static final class Factory implements ModelLoaderFactory<ImageUrlModel, InputStream> {
        /**
         * Package-private; CustomGlideModule creates it when it registers the loader.
         */
        Factory() {
        }

        @Override
        @NonNull
        public ModelLoader<ImageUrlModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ImageUrlLoader(multiFactory.build(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {

        }
    }
}
