/*
 * Binds a banner image URL to a list row whose root view is itself the RoundedImageView; the
 * ImageLoader is built once from the root's context and reused on every bind.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class GameBannerImageViewHolder extends ItemViewHolder {
    public static int getLayoutId(){
        return R.layout.item_game_banner_img;
    }

    private RoundedImageView imageView;
    private ImageLoader imageLoader;

    public GameBannerImageViewHolder(View root) {
        super(root);
        imageView = (RoundedImageView) root;
        imageLoader = ImageLoader.with(root.getContext());
    }

    @Override
    public void bindData(int position, Object data, Object extra) {
        // data must be a String URL, or the cast throws ClassCastException; the request is
        // center-cropped with no animation.
        imageLoader.display(ImageRequest.of((String) data).centerCrop().noAnimation(), imageView);
    }

}
