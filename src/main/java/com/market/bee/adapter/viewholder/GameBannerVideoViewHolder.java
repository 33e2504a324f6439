/*
 * Binds a VideoItemBean to a list row whose root is a BeeLazyFlowPlayer: bindData stores the item,
 * loads its cover into the player's cover view and sets the video URL. The constructor also gives
 * the player a cover listener. When onCoverReady is called, that listener reloads the cover of the
 * item bound last, so both loads read the shared videoItem field.
 */
package com.market.bee.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.components.player.BeeLazyFlowPlayer;
import com.market.bee.domain.bean.VideoItemBean;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class GameBannerVideoViewHolder extends ItemViewHolder {
    public static int getLayoutId(){
        return R.layout.item_game_banner_video;
    }

    private ImageLoader imageLoader;
    private BeeLazyFlowPlayer player;

    public GameBannerVideoViewHolder(View root) {
        super(root);
        player = (BeeLazyFlowPlayer) root;
        player.setCoverListener(getCoverLoader());
        imageLoader = ImageLoader.with(root.getContext());
    }

    private BeeLazyFlowPlayer.CoverListener coverLoader;
    public BeeLazyFlowPlayer.CoverListener getCoverLoader(){
        // The listener is created on first use and cached, so every call returns the same
        // instance.
        if(coverLoader == null){
            coverLoader = new BeeLazyFlowPlayer.CoverListener() {
                @Override
                public void onCoverReady(ImageView cover) {
                    // Before the first bind videoItem is null, and an empty cover URL is skipped,
                    // so nothing loads in either case.
                    if(videoItem != null && !TextUtils.isEmpty(videoItem.getVideoCover())) {
                        ImageLoader.with(cover.getContext()).display(ImageRequest.of(videoItem.getVideoCover())
                                .noAnimation().placeholderColor(0xffcbcbcb), cover);
                    }
                }
            };
        }
        return coverLoader;
    }

    private VideoItemBean videoItem;

    @Override
    public void bindData(int position, Object data, Object extra) {
        videoItem = (VideoItemBean) data;
        imageLoader.display(ImageRequest.of(videoItem.getVideoCover()).noAnimation().placeholderColor(0xffcbcbcb), player.getIVPlayerCover());
        player.setUp( videoItem.getVideoUrl(), 1, "");
    }

}
