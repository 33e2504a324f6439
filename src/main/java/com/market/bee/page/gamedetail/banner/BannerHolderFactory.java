/*
 * Maps a banner view type to a holder and a layout for the ConvenientBanner multi-type creator:
 * type 1 is a picture and type 2 a video.
 */
package com.market.bee.page.gamedetail.banner;

import android.view.View;

import com.bigkoo.convenientbanner.holder.MultiTypeViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.market.bee.adapter.viewholder.BannerPicViewHolder;
import com.market.bee.adapter.viewholder.BannerVideoViewHolder;

/**
 * banner 图片 或 视频
 */
public class BannerHolderFactory implements MultiTypeViewHolderCreator {

    @Override
    public Holder createHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new BannerPicViewHolder(itemView);
        } else if (viewType == 2) {
            return new BannerVideoViewHolder(itemView);
        }
        // Any other type gets no holder.
        return null;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 1) {
            return BannerPicViewHolder.getLayoutId();
        }else {
            return BannerVideoViewHolder.getLayoutId();
        }
    }
}
