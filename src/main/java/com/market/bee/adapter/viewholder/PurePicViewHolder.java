/*
 * Shows one picture by URL in a plain RecyclerView row, with a mark view shown only when
 * FileUtils.isGif accepts the URL. The one-argument constructor builds its ImageLoader from the
 * item view; the other lets the caller share one loader across rows.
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

public class PurePicViewHolder extends RecyclerView.ViewHolder {

    public static int getLayoutId(){
        return R.layout.item_pure_pic_vh;
    }

    private ImageView imageView;
    private ImageLoader imageLoader;
    private View gifMark;
    public PurePicViewHolder(@NonNull View itemView) {
        this(itemView, ImageLoader.with(itemView));
    }

    public PurePicViewHolder(@NonNull View itemView, ImageLoader imageLoader) {
        super(itemView);
        this.imageLoader = imageLoader;
        gifMark = itemView.findViewById(R.id.v_gif_mark_pure_pic_item);
        imageView = itemView.findViewById(R.id.iv_img_pure_pic_item);
    }

    /**
     * The mark's visibility is set on every bind, so a recycled row never keeps the GIF mark from
     * an earlier URL.
     */
    public void bindUrl(String url){
        imageLoader.buildRequest(ImageRequest.of(url).allowGif().centerCrop()).into(imageView);

        // 是否为GIF mark
        gifMark.setVisibility(FileUtils.isGif(url)? View.VISIBLE: View.GONE);
    }

}
