/*
 * Displays a banner image from a URL string through the ImageLoader given to the constructor,
 * which also casts the item view to the ImageView it fills.
 */
package com.market.bee.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;

public class BannerImageViewHolder extends Holder<String> {

    private ImageView imageView;
    private ImageLoader imageLoader;
    private String url;
    public BannerImageViewHolder(ImageLoader imageLoader, View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
        this.imageLoader = imageLoader;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void updateUI(String item) {
        // A null or empty item keeps the current image, and a URL equal to the last one loaded is
        // not loaded again.
        if(!TextUtils.isEmpty(item) && !item.equals(url)) {
            this.url = item;
            imageLoader.display(ImageRequest.of(url).centerCrop().fade(), imageView);
        }
    }


}
