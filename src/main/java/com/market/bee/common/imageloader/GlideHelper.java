package com.market.bee.common.imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

public final class GlideHelper {

    private GlideHelper() {
    }

    @Nullable
    public static File getDiskCacheFile(@NonNull Context context, @NonNull String cacheName) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
    }

    @Nullable
    public static File getCacheDirectory(@NonNull Context context) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    /**
     * Manager for the applicationContext of Glide. This object is a
     * RequestManager. All of them are linked together to ensure that the
     * lifecycle is linked to this context
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull Context context) {
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    /**
     * Get the uniq instance from Glide. This object is a singleton. This method
     * can create a Glide instance while this instance doesn't exist.
     *
     * @param context Can be an application context or 'real' context
     * @return the instance
     */
    @NonNull
    public static com.bumptech.glide.Glide getGlide(@NonNull Context context) {
        return com.bumptech.glide.Glide.get(context);
    }

    /**
     * Set the uniq instance of Glide. This object is a singleton.
     * Notice: Please don't use this method if you can't control Lifecycle
     * IMPORTANT: You must call {@link #tearDown()} before call setGlide().
     *
     * @param glide a new Glide object
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlide(com.bumptech.glide.Glide glide) {
        com.bumptech.glide.Glide.init(glide);
    }


    /**
     * Init glide with a com.bumptech.glide.GlideBuilder in order to set up custom Glide arguments
     *
     * @param builder the Glide builder
     */

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        com.bumptech.glide.Glide.init(context, builder);
    }

    /**
     * All requests will be stopped. To restart Glide, call {@link #setGlide(com.bumptech.glide.Glide)} with a new Glide object
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        com.bumptech.glide.Glide.tearDown();
    }

    /**
     * You can use this method only in fragment or an activity which is not destroyed
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull Activity activity) {
        return (GlideRequests) com.bumptech.glide.Glide.with(activity);
    }

    /**
     * You can use this method only in fragment or an activity which is not destroyed
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull FragmentActivity activity) {
        return (GlideRequests) com.bumptech.glide.Glide.with(activity);
    }

    /**
     * You can use this method only in fragment or an activity which is not destroyed
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

    /**
     * You can use this method only in fragment or an activity which is not destroyed
     */
    @Deprecated
    @NonNull
    public static GlideRequests getRequestManager(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

    /**
     * You can use this method only in fragment or an activity which is not destroyed
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull View view) {
        return (GlideRequests) com.bumptech.glide.Glide.with(view);
    }

}
