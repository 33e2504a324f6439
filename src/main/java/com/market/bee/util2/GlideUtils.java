/*
 * Loads images into ImageViews with Glide; each method builds a RequestOptions with placeholder
 * and error drawables, sometimes adding a circle crop or a GlideRoundedTransform with a corner
 * radius. Wrappers such as loadSmallImage, loadGameIcon and loadAvatar only fix the drawables and
 * radius and then delegate to the general loaders. Only some methods return early on a null
 * Context; the rest hand it straight to Glide.with.
 */
package com.market.bee.util2;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.market.bee.R;
import com.market.bee.common.imageloader.transform.GlideRoundedTransform;

@Deprecated
public class GlideUtils {

    /**
     * placeId goes to placeholder() and errId to error(); every loader here keeps that pairing.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView target, int placeId, int errId) {
        // A null Context skips the load entirely and leaves the ImageView unchanged.
        if (context == null) {
            return;
        }

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
            .placeholder(placeId)
            .error(errId);
        com.bumptech.glide.Glide.with(context)
            .load(url)
            .apply(options)
            .into(target);
    }

    /**
     * No options are applied, so no placeholder or error drawable is set.
     */
    public static void loadUriImage(Context context, Uri uri, ImageView view) {
        if (context == null) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(uri).into(view);
    }

    /**
     * circleCrop makes the result a circle; loadAvatar calls this with the avatar placeholder for
     * both drawables.
     */
    public static void loadRoundedImage(Context context, String url, ImageView target,
                                        @DrawableRes int placeId, @DrawableRes int errId) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .circleCrop()
                .placeholder(placeId)
                .error(errId);
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(options)
                .into(target);
    }

    public static void loadSmallImage(Context context, String url, ImageView target) {
        // Corner radius 4 through loadImageWithTransform, with temp_pic as both placeholder and
        // error image.
        loadImageWithTransform(context, url, target, 4, R.drawable.temp_pic, R.drawable.temp_pic);
    }

    public static void loadAvatarUrl(Context context, String url, ImageView target) {
        // Same result that loadAvatar reaches through loadRoundedImage: circle crop plus the
        // avatar placeholder for loading and error.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().circleCrop()
                .placeholder(R.drawable.shape_avatar_place_holder)
                .error(R.drawable.shape_avatar_place_holder);
        com.bumptech.glide.Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadResourceImage(Context context, int res, ImageView target) {
        // Integer.valueOf makes the call pick Glide's Integer overload, so res loads as a resource
        // id; unlike loadResourceIntoView there is no null-Context check.
        com.bumptech.glide.Glide.with(context).load(Integer.valueOf(res)).into(target);
    }

    public static void loadAvatar(Context context, String url, ImageView target) {
        loadRoundedImage(context, url, target, R.drawable.shape_avatar_place_holder, R.drawable.shape_avatar_place_holder);
    }

    public static void loadResourceIntoView(Context context, int resourceId, ImageView imageView) {
        if (context == null) {
            return;
        }
        com.bumptech.glide.Glide.with(context)
            .load(Integer.valueOf(resourceId))
            .into(imageView);
    }

    public static void loadTempPic(Context context, String url, ImageView target) {
        if (context == null) {
            return;
        }
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
            .placeholder(R.drawable.temp_pic)
            .error(R.drawable.temp_pic);
        com.bumptech.glide.Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadGameIcon(Context context, String url, ImageView target) {
        // Radius 13 with game_icon as both placeholder and error image.
        loadImageWithTransform(context, url, target, 13, R.drawable.game_icon, R.drawable.game_icon);
    }

    public static void loadImageWithTransform(Context context, String url, ImageView target, int radius, @DrawableRes int placeId, @DrawableRes int errId) {
        // A new GlideRoundedTransform is built on each call from the Context and radius.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(new GlideRoundedTransform(context, radius))
                .error(errId)
                .placeholder(placeId);
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(options)
                .into(target);
    }

    public static void loadUriWithTransform(Context context, Uri uri, ImageView target, int radius, @DrawableRes int placeId, @DrawableRes int errId) {
        // Same options as loadImageWithTransform, but the source is a Uri instead of a URL string.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(new GlideRoundedTransform(context, radius))
                .error(errId)
                .placeholder(placeId);
        com.bumptech.glide.Glide.with(context)
                .load(uri)
                .apply(options)
                .into(target);
    }

}
