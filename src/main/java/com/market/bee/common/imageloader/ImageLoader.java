/*
 * Wraps a Glide request manager chosen for a context, activity, fragment or view, and turns an
 * ImageRequest into a Glide request loaded into an ImageView. Each constructor first asks for a
 * lifecycle-bound manager. If Glide throws, it falls back to an application-level manager, which
 * outlives the page. buildRequest sets the transformations, a placeholder and whether only a still
 * bitmap is decoded. display tags each view so that a URL the view already shows is not loaded
 * again.
 */
package com.market.bee.common.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talrato.utils.ArrayUtils;
import com.market.bee.R;
import com.market.bee.app.AppContext;
import com.market.bee.widget.drawable.RoundedColorDrawable;

public class ImageLoader {

    private static final int DEFAULT_TIMEOUT = 10000;

    /**
     * Glide的请求管理器
     */
    private GlideRequests requestManager;

    /**
     * Private, so Context callers go through with(Context).
     */
    private ImageLoader(Context context) {
        try {
            // For a plain Context Glide picks the manager from its type; an exception here, such
            // as one for a destroyed activity, leads to the application-wide manager.
            requestManager = GlideHelper.getRequestManager(context);
        } catch (Exception e) {
            e.printStackTrace();
            requestManager = GlideHelper.getRequestManager(context.getApplicationContext());
        }
    }

    public ImageLoader(android.app.Fragment fragment) {
        try {
            requestManager = GlideHelper.getRequestManager(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the context of the AppContext singleton instead of one taken from the
            // fragment.
            requestManager = GlideHelper.getRequestManager(AppContext.getInstance().getContext());
        }
    }

    public ImageLoader(Activity activity) {
        try {
            requestManager = GlideHelper.getRequestManager(activity);
        } catch (Exception e) {
            e.printStackTrace();
            requestManager = GlideHelper.getRequestManager(activity.getApplicationContext());
        }
    }

    public ImageLoader(Fragment fragment) {
        try {
            requestManager = GlideHelper.getRequestManager(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            requestManager = GlideHelper.getRequestManager(AppContext.getInstance().getContext());
        }
    }

    public ImageLoader(FragmentActivity fragmentActivity) {
        try {
            requestManager = GlideHelper.getRequestManager(fragmentActivity);
        } catch (Exception e) {
            e.printStackTrace();
            requestManager = GlideHelper.getRequestManager(fragmentActivity.getApplicationContext());
        }
    }

    public ImageLoader(View view) {
        try {
            requestManager = GlideHelper.getRequestManager(view);
        } catch (Exception e) {
            e.printStackTrace();
            requestManager = GlideHelper.getRequestManager(view.getContext().getApplicationContext());
        }
    }

    /**
     * Each with call builds a new ImageLoader; nothing is cached between calls.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader with(android.app.Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader with(FragmentActivity fragmentActivity) {
        return new ImageLoader(fragmentActivity);
    }

    public static ImageLoader with(View view) {
        return new ImageLoader(view);
    }

    public GlideRequest buildRequest(ImageRequest imageRequest) {
        // Fresh options on every call, so settings from one request never carry into another.
        com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
        com.bumptech.glide.load.Transformation<Bitmap>[] transformations = imageRequest.getTransformations();
        if (ArrayUtils.isNotEmpty(transformations)) {
            options.transform(transformations);
        }

        // -1 means no placeholder color. A color wins over a drawable, and the drawable's second
        // argument is true for circles and otherwise takes the value of isRound.
        if (imageRequest.getColor() != -1) {
            if (imageRequest.isCircle()) {
                options.placeholder(new RoundedColorDrawable(imageRequest.getColor(), true));
            } else {
                options.placeholder(new RoundedColorDrawable(imageRequest.getColor(), imageRequest.isRound()));
            }
        } else if (imageRequest.getDrawable() != null) {
            options.placeholder(imageRequest.getDrawable());
        }

        ImageUrlModel imageUrlModel = imageRequest.getModel();
        GlideRequest builder;
        // Animated requests load with Glide's default drawable type, which keeps GIF animation;
        // the others use asBitmap, which decodes a still bitmap only.
        if (imageRequest.isAnimated()) {
            builder = this.requestManager.load(imageUrlModel).apply(options);
        } else {
            builder = this.requestManager.asBitmap().load(imageUrlModel).apply(options);
        }

        return builder;
    }

    public void display(ImageRequest request, ImageView imageView) {
        //避免相同imageView加载相同url
        Object localTag = imageView.getTag(R.id.tag_bee_glide);
        String url = request.getUrl();
        if (localTag != null && localTag.equals(url)) {
            return;
        }

        GlideRequest builder = buildRequest(request);
        builder.into(imageView);
        // Set after into, so the tag records the URL now loading; a null URL leaves a null tag,
        // which never matches later.
        imageView.setTag(R.id.tag_bee_glide, url);
    }

    private boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.contains("img.imagehost.example");
    }
}
