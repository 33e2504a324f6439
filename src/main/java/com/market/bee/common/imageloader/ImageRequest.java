/*
 * Collects what ImageLoader should load and how: a URL, an ordered list of Glide bitmap
 * transformations, a placeholder given as a colour or a drawable, and flags for circle, rounded,
 * animated and original size. Each setter changes this object and returns it, so build() returns
 * the same object. getModel wraps the URL and originalSize in an ImageUrlModel.
 */
package com.market.bee.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.market.bee.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What ImageLoader should load and how: its own builder, build() returns the same object.
 */
public class ImageRequest {

    private static final int DEFAULT_COLOR = 0xFFCBCBCB;

    private final String url;
    /**
     * Transformations apply in the order they were added. of(url).circle().withDefaults() gives
     * CircleCrop followed by CenterCrop.
     */
    private final List<Transformation<Bitmap>> transformations = new ArrayList<>();
    /**
     * -1 means no placeholder colour, and getColor returns it unchanged.
     */
    private int color = -1;
    private Drawable drawable;
    private boolean circle;
    private boolean round;
    private boolean animated;
    private boolean originalSize;

    private ImageRequest(String url) {
        this.url = url;
    }

    public static ImageRequest of(String url) {
        return new ImageRequest(url);
    }

    public ImageRequest placeholder(int drawableRes) {
        drawable = ResourceUtils.getDrawable(drawableRes);
        // Clearing the colour makes the drawable the only placeholder.
        color = -1;
        return this;
    }

    public ImageRequest placeholderColor(int argb) {
        color = argb;
        return this;
    }

    public ImageRequest noPlaceholder() {
        color = -1;
        drawable = null;
        return this;
    }

    public ImageRequest centerCrop() {
        transformations.add(new CenterCrop());
        return this;
    }

    public ImageRequest circle() {
        circle = true;
        transformations.add(new CircleCrop());
        return this;
    }

    public ImageRequest cornerRadius(int radiusPx) {
        round = true;
        transformations.add(new RoundedCorners(radiusPx));
        return this;
    }

    /** The default look: cropped to fill, grey placeholder. */
    public ImageRequest withDefaults() {
        // The grey colour is applied only when no placeholder was chosen, so withDefaults keeps an
        // earlier placeholder(...) or placeholderColor(...).
        if (color == -1 && drawable == null) {
            color = DEFAULT_COLOR;
        }
        // Each call adds another CenterCrop, so calling withDefaults twice crops twice.
        return centerCrop();
    }

    public ImageRequest transform() {
        return withDefaults();
    }

    /** ImageLoader sets no transition, so images already appear without one. */
    public ImageRequest noAnimation() {
        return this;
    }

    public ImageRequest fade() {
        return this;
    }

    /** Loaded at the view's size, which is what a thumbnail needs. */
    public ImageRequest thumbnail() {
        return this;
    }

    public ImageRequest allowGif() {
        animated = true;
        return this;
    }

    public ImageRequest originalSize() {
        originalSize = true;
        return this;
    }

    public ImageRequest build() {
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ImageUrlModel getModel() {
        // Returns a new model on each call. Two models with the same URL and originalSize are
        // equal, so they produce the same cache key.
        return new ImageUrlModel(url, originalSize);
    }

    @SuppressWarnings("unchecked")
    public Transformation<Bitmap>[] getTransformations() {
        // Returns a new array copied from the list, in the order the transformations were added.
        return transformations.toArray(new Transformation[0]);
    }

    public int getColor() {
        return color;
    }

    public boolean isCircle() {
        return circle;
    }

    public boolean isRound() {
        return round;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public boolean isAnimated() {
        return animated;
    }
}
