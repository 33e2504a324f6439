/*
 * Fills the five view fields of MyBuyAdapter.ViewHolder from its row layout and nulls them on
 * unbind. There are no listeners to detach, and unbind may run only once.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class MyBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyBuyAdapter.ViewHolder target;

    @UiThread
    public MyBuyAdapter$ViewHolder_ViewBinding(MyBuyAdapter.ViewHolder target, View source) {
        this.target = target;

        // The imgCover field is bound to the img_icon id. Each call fails fast if its id is
        // missing from the layout or the view has a different type.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.imgStatue = Utils.findRequiredViewAsType(source, R.id.img_statue, "field 'imgStatue'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBuyAdapter.ViewHolder target = this.target;
        // A second unbind throws IllegalStateException, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvPrice = null;
        target.imgStatue = null;
    }
}
