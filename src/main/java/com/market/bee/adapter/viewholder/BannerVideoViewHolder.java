package com.market.bee.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.bean.MultiTypeBean;
import com.bigkoo.convenientbanner.holder.Holder;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.components.player.BeeLazyFlowPlayer;
import com.market.bee.domain.bean.VideoItemBean;

/**
 * Views are found in initView(View). player and rootView stay null until then, and
 * updateUI(MultiTypeBean<Object>) uses both.
 */
public class BannerVideoViewHolder extends Holder<MultiTypeBean<Object>> {

    public static int getLayoutId(){
        return R.layout.layout_banner_video_vh;
    }
    private View rootView;
    private BeeLazyFlowPlayer player;
    private VideoItemBean videoItem;

    public BannerVideoViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * One listener per holder, built lazily. It reads videoItem at callback time, so it reflects
     * the latest bind, and it skips a null item or an empty cover URL.
     */
    public BeeLazyFlowPlayer.CoverListener getCoverLoader(){
        if(coverLoader == null){
            coverLoader = new BeeLazyFlowPlayer.CoverListener() {
                @Override
                public void onCoverReady(ImageView cover) {
                    if(videoItem != null && !TextUtils.isEmpty(videoItem.getVideoCover())) {
                        ImageLoader.with(cover.getContext()).display(ImageRequest.of(videoItem.getVideoCover())
                                .cornerRadius(16)
                                .placeholderColor(0xffcbcbcb), cover);
                    }
                }
            };
        }
        return coverLoader;
    }

    private BeeLazyFlowPlayer.CoverListener coverLoader;
    @Override
    protected void initView(View view) {
        this.rootView = view;
        player = view.findViewById(R.id.bee_lazy_player);
        player.setCoverListener(getCoverLoader());
    }

    @Override
    public void updateUI(MultiTypeBean<Object> item) {
        // item.getData() must hold a VideoItemBean. The cover uses the same corner radius and
        // placeholder color as the callback, so both loads match.
        videoItem = (VideoItemBean) item.getData();
        ImageLoader.with(rootView.getContext()).display(ImageRequest.of( videoItem.getVideoCover())
                .cornerRadius(16)
                .placeholderColor(0xffcbcbcb), player.getIVPlayerCover());
        player.setUp( videoItem.getVideoUrl(), 1, "");

        // The value from item.getExtra() is passed on only when it is a cn.jzvd.JZActionCallback. For any other value,
        // setActionCallback is not called on this bind.
        if(item.getExtra() != null && item.getExtra() instanceof cn.jzvd.JZActionCallback){
            player.setActionCallback((cn.jzvd.JZActionCallback) item.getExtra());
        }
    }


}
