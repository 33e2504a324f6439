/*
 * Connects a MyCouponViewHolder to its four text views: price, minimum-spend line, expiry line and
 * description. The constructor looks each one up by id in the source view. unbind nulls them and
 * the target, and may run only once.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class MyCouponAdapter$MyCouponViewHolder_ViewBinding implements Unbinder {
    private MyCouponAdapter.MyCouponViewHolder target;

    @UiThread
    public MyCouponAdapter$MyCouponViewHolder_ViewBinding(MyCouponAdapter.MyCouponViewHolder target, View source) {
        this.target = target;
        // Each lookup needs the id present in source and the view to be a TextView, or the binding
        // fails with the quoted field name.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponAdapter.MyCouponViewHolder target = this.target;
        // A cleared target marks a binding that was already released, so calling unbind again
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvPrice = null;
            target.tvIntroduction = null;
            target.tvTime = null;
            target.tvContent = null;
        }
    }
}
