/*
 * Turns an image address into the URL to fetch for a given target size. Full-size, empty, non-http
 * or already-parameterised addresses are returned unchanged. Otherwise the method appends Qiniu
 * imageView2 crop and quality parameters, plus roundPic when the Glide options carry a positive
 * radius.
 */
package com.market.bee.common.imageloader;

import android.text.TextUtils;

import com.bumptech.glide.load.Options;

/**
 * An image address plus whether it is wanted at full size. Other sizes ask the image server
 * (Qiniu-style processing) for the target size, quality and corner radius.
 */
public class ImageUrlModel {

    private final String url;
    private final boolean originalSize;

    public ImageUrlModel(String url, boolean originalSize) {
        this.url = url;
        this.originalSize = originalSize;
    }

    public String buildUrl(int width, int height, Options options) {
        // Any one of these conditions returns the address as it is. A URL that already contains
        // "?" is never given a second query string.
        if (originalSize || TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("?") || width <= 0 || height <= 0) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append("?imageView2/1/w/").append(width).append("/h/").append(height)
                .append("/q/").append(options.get(GlideOptionKeys.QUALITY_KEY));
        Integer radius = options.get(GlideOptionKeys.RADIUS_KEY);
        if (radius != null && radius > 0) {
            sb.append("|roundPic/radius/").append(radius);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores the target size and compares only the address and the full-size flag.
        return o instanceof ImageUrlModel && TextUtils.equals(url, ((ImageUrlModel) o).url) && originalSize == ((ImageUrlModel) o).originalSize;
    }

    @Override
    public int hashCode() {
        return (url == null ? 0 : url.hashCode()) * 31 + (originalSize ? 1 : 0);
    }
}
