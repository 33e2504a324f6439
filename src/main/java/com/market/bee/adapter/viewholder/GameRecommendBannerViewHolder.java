/*
 * Fills a recommended-game banner: the cover image loads on every bind, and for items of type 1 an
 * info block with an icon, a title and an optional subtitle is shown. initView looks up the views
 * and builds the ImageLoader, and updateUI uses both, so initView has to have run before any bind.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GameRecommend;

/**
 * Uses the same layout as BannerPicViewHolder, so that layout must also contain the game info
 * views looked up in initView(View).
 */
public class GameRecommendBannerViewHolder extends Holder<GameRecommend.BannerListBean> {

    public static int getLayoutId(){
        return R.layout.layout_banner_pic_vh;
    }

    private RoundedImageView imageView;
    private View rootView;

    private LinearLayout infoLayout;
    private RoundedImageView coverView;
    private TextView titleView;
    private TextView subtitleView;

    public GameRecommendBannerViewHolder(View itemView) {
        super(itemView);
    }

    private ImageLoader imageLoader;
    @Override
    protected void initView(View view) {
        imageLoader = ImageLoader.with(view);
        this.rootView = view;
        imageView = rootView.findViewById(R.id.imageView);

        infoLayout = rootView.findViewById(R.id.game_info_layout);
        coverView = rootView.findViewById(R.id.img_cover);
        titleView = rootView.findViewById(R.id.tv_title);
        subtitleView = rootView.findViewById(R.id.tv_sec_title);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBorderColor(view.getContext().getResources().getColor(R.color.transparent_color));
    }

    @Override
    public void updateUI(GameRecommend.BannerListBean item) {

        imageLoader.display(ImageRequest.of(item.getCover()).centerCrop(), imageView);

        // Any type other than 1 hides the info block with INVISIBLE, so it still takes its space;
        // its icon and texts keep whatever an earlier bind set.
        if(item.getType() == 1){
            infoLayout.setVisibility(View.VISIBLE);

            imageLoader.display(ImageRequest.of(item.getIcon_token()).centerCrop(), coverView);
            // Module type 1 shows the short info as a subtitle under an 18 size title; any other
            // module type uses a 16 size title and removes the subtitle with GONE. Both branches
            // set the size and the visibility, so a recycled holder never keeps the other style.
            if(item.getModule_type() == 1){
                titleView.setText(item.getContent());
                subtitleView.setText(item.getShort_info());
                titleView.setTextSize(18);
                subtitleView.setVisibility(View.VISIBLE);
            }else{
                titleView.setText(item.getContent());
                titleView.setTextSize(16);
                subtitleView.setVisibility(View.GONE);
            }
        }else{
            infoLayout.setVisibility(View.INVISIBLE);
        }


    }


}
