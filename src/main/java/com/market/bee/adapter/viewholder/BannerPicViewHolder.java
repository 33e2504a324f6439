package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.bean.MultiTypeBean;
import com.bigkoo.convenientbanner.holder.Holder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;

/**
 * Its image view is found in initView(View). imageView stays null until that call, so
 * updateUI(MultiTypeBean<String>) relies on it running first.
 */
public class BannerPicViewHolder extends Holder<MultiTypeBean<String>> {

    public static int getLayoutId(){
        return R.layout.layout_banner_pic_vh;
    }

    private RoundedImageView imageView;
    public BannerPicViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View view) {
        imageView = view.findViewById(R.id.imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setCornerRadius(16);
        imageView.setBorderColor(view.getContext().getResources().getColor(R.color.transparent_color));
    }

    @Override
    public void updateUI(MultiTypeBean<String> item) {
        // The value from item.getData() is cast to String and used as the image URL.
        String url = (String) item.getData();
        ImageLoader.with(imageView).display(ImageRequest.of(url).centerCrop(), imageView);

    }


}
