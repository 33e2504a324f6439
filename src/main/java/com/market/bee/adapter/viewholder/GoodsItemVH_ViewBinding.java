/*
 * Fills the five views of a GoodsItemVH row from the inflated layout and nulls them again on
 * unbind. No click listeners are involved, so unbinding only clears fields.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class GoodsItemVH_ViewBinding implements Unbinder {
    private GoodsItemVH target;

    @UiThread
    public GoodsItemVH_ViewBinding(GoodsItemVH target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout and
        // the holder's fields must stay in step.
        target.mRoundedImageView = Utils.findRequiredViewAsType(source, R.id.riv_cover_goods_item, "field 'mRoundedImageView'", RoundedImageView.class);
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name_goods_item, "field 'mTVName'", TextView.class);
        target.mTVPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_goods_item, "field 'mTVPrice'", TextView.class);
        target.mTVSale = Utils.findRequiredViewAsType(source, R.id.tv_sale_goods_item, "field 'mTVSale'", TextView.class);
        target.mTVStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage_goods_item, "field 'mTVStorage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsItemVH target = this.target;
        // Guards against a second unbind. The target reference is dropped before its fields are
        // cleared, so the binding holds nothing afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoundedImageView = null;
        target.mTVName = null;
        target.mTVPrice = null;
        target.mTVSale = null;
        target.mTVStorage = null;
    }
}
