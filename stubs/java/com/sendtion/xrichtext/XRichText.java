// Stand-in for XRichText's XRichText (com.sendtion.xrichtext, not served): holds the image loader the editor uses.
package com.sendtion.xrichtext;

import android.widget.ImageView;

public class XRichText {
    public interface IImageLoader {
        void loadImage(String imagePath, ImageView imageView, int imageHeight);
    }

    private static final XRichText INSTANCE = new XRichText();
    private IImageLoader imageLoader;

    public static XRichText getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IImageLoader loader) {
        imageLoader = loader;
    }

    void loadImage(String path, ImageView view, int height) {
        if (imageLoader != null) imageLoader.loadImage(path, view, height);
    }
}
