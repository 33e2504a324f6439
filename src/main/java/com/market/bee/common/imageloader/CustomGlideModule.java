package com.market.bee.common.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;

import java.io.InputStream;

@com.bumptech.glide.k.c_2
public class CustomGlideModule extends com.bumptech.glide.n.a {
    @Override
    public void a(@NonNull Context context, @NonNull com.bumptech.glide.d_2 builder) {
        com.bumptech.glide.request.g requestOptions = new com.bumptech.glide.request.g()
                .a(DecodeFormat.PREFER_ARGB_8888)
                .b(false)
                .a(com.bumptech.glide.load.engine.h.a)
                .e();
        builder.a(requestOptions);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(@NonNull Context context, @NonNull com.bumptech.glide.c_2 glide, @NonNull Registry registry) {
        registry.a(ImageUrlModel.class, InputStream.class, new ImageUrlLoader.Factory());
        registry.c(com.bumptech.glide.load.k.g.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.c_2.a());
    }
}
