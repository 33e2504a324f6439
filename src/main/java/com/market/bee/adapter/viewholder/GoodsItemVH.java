/*
 * Shows one goods entry in a list row. The holder binds its views with ButterKnife when it is
 * built. Each bindData call then loads the cover image and fills in the name, price, sales and
 * stock text from a GoodsBean.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GoodsBean;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class GoodsItemVH extends ItemViewHolder {
    @BindView(R.id.riv_cover_goods_item)
    RoundedImageView mRoundedImageView;
    @BindView(R.id.tv_name_goods_item)
    TextView mTVName;
    @BindView(R.id.tv_price_goods_item)
    TextView mTVPrice;
    @BindView(R.id.tv_sale_goods_item)
    TextView mTVSale;
    @BindView(R.id.tv_storage_goods_item)
    TextView mTVStorage;

    private GoodsBean goodsBean;
    private ImageLoader imageLoader;

    /**
     * Defaults to a loader scoped to the row view; the second constructor lets a caller supply its
     * own.
     */
    public GoodsItemVH(View view) {
        this(view, ImageLoader.with(view));
    }

    public GoodsItemVH(View itemView, ImageLoader imageLoader) {
        super(itemView);
        this.imageLoader = imageLoader;
        // Both the loader and the views are set before any bindData call, which uses them.
        ButterKnife.bind(this, itemView);
    }

    public static int getLayoutId() {
        return R.layout.item_goods_vh;
    }

    @Override
    public void bindData(int position, Object data, Object extra) {
        // data must be a GoodsBean, or the cast throws ClassCastException. position and extra are
        // not used.
        goodsBean = (GoodsBean) data;
        imageLoader.display(ImageRequest.of(goodsBean.getCover()).build(), mRoundedImageView);
        mTVName.setText(goodsBean.getName());
        // Concatenating with an empty string shows the price in its plain string form, with no
        // currency sign or formatting.
        mTVPrice.setText(goodsBean.getPrice() + "");
        // Sales and stock counts get fixed Chinese labels in front, with no number formatting.
        mTVSale.setText("销量：" + goodsBean.getTotalSaleNum());
        mTVStorage.setText("库存：" + goodsBean.getAmount());
    }
}
