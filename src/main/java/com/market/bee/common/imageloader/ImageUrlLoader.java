package com.market.bee.common.imageloader;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.k.m;
import com.bumptech.glide.load.k.n;
import com.bumptech.glide.load.k.o;
import com.bumptech.glide.load.k.r;

import java.io.InputStream;

public class ImageUrlLoader extends com.bumptech.glide.load.k.y.a<ImageUrlModel> {

    protected ImageUrlLoader(n<com.bumptech.glide.load.k.g, InputStream> concreteLoader) {
        this(concreteLoader, null);
    }

    protected ImageUrlLoader(n<com.bumptech.glide.load.k.g, InputStream> concreteLoader,
                             @Nullable m<ImageUrlModel, com.bumptech.glide.load.k.g> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    public boolean a(@NonNull ImageUrlModel imageUrlModel) {
        return true;
    }

    @Override
    protected String d(ImageUrlModel model, int width, int height, com.bumptech.glide.load.f options) {
        String imgUrl = model.buildUrl(width, height, options);
        Log.e("imgurl", imgUrl);
        return imgUrl;
    }

    public static final class Factory implements o<ImageUrlModel, InputStream> {
        Factory() {
        }

        @Override
        @NonNull
        public n<ImageUrlModel, InputStream> a(@NonNull r multiFactory) {
            return new ImageUrlLoader(multiFactory.a(com.bumptech.glide.load.k.g.class, InputStream.class));
        }

        @Override
        public void a() {

        }
    }
}
