/*
 * Holds the Application given to init in a package-visible field, which ClipboardUtil also reads,
 * and resolves colours, strings, drawables and dimensions against it. init must run before any of
 * these are called.
 */
package com.market.bee.util2;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads app resources through the application set by {@link #init}.
 */
public class ResourceUtils {

    static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(application, colorRes);
    }

    public static String getString(int stringRes) {
        return application.getString(stringRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(application, drawableRes);
    }

    /** A dimension in whole pixels. */
    public static int getDimen(int dimenRes) {
        // getDimensionPixelSize rounds to whole pixels and keeps a nonzero size from becoming 0.
        return application.getResources().getDimensionPixelSize(dimenRes);
    }
}
