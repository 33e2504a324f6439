/*
 * Attaches a MyCouponViewHolder to the six text views of a coupon row: price, introduction,
 * validity, end time, content and button. The constructor looks each one up by id in the source
 * view and casts it to TextView. unbind nulls all six and its target, so one binding can be
 * released only once.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class GameCouponAdapter$MyCouponViewHolder_ViewBinding implements Unbinder {
    private GameCouponAdapter.MyCouponViewHolder target;

    @UiThread
    public GameCouponAdapter$MyCouponViewHolder_ViewBinding(GameCouponAdapter.MyCouponViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is absent or not a TextView, so
        // the layout must hold all six.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCouponAdapter.MyCouponViewHolder target = this.target;
        // Once the first unbind has nulled target, any repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.tvIntroduction = null;
        target.tvTime = null;
        target.tvEndTime = null;
        target.tvContent = null;
        target.btn = null;
    }
}
