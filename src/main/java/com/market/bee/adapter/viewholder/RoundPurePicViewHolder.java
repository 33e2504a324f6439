/*
 * Follows the same flow as PurePicViewHolder with its own layout and view ids: it loads a picture
 * URL center-cropped into the row's image view and shows a GIF mark only when FileUtils.isGif
 * accepts the URL.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.util2.FileUtils;

public class RoundPurePicViewHolder extends RecyclerView.ViewHolder {

    public static int getLayoutId(){
        return R.layout.item_round_pure_pic_vh;
    }

    private ImageView imageView;
    private ImageLoader imageLoader;
    private View gifMark;
    /**
     * Builds a loader from the item view; the two-argument constructor takes a loader shared by
     * the caller instead.
     */
    public RoundPurePicViewHolder(@NonNull View itemView) {
        this(itemView, ImageLoader.with(itemView));
    }

    public RoundPurePicViewHolder(@NonNull View itemView, ImageLoader imageLoader) {
        super(itemView);
        this.imageLoader = imageLoader;
        gifMark = itemView.findViewById(R.id.tv_gif_mark_round_pure_pic_item);
        imageView = itemView.findViewById(R.id.iv_img_round_pure_pic_item);
    }

    /**
     * The GIF mark is reset on each bind, so a recycled row does not keep the mark of an earlier
     * URL.
     */
    public void bindUrl(String url){
        imageLoader.buildRequest(ImageRequest.of(url).allowGif().centerCrop()).into(imageView);

        // 是否为GIF mark
        gifMark.setVisibility(FileUtils.isGif(url)? View.VISIBLE: View.GONE);

    }

}
