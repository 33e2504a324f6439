/*
 * Connects a MyGiftViewHolder to its gift layout. The constructor binds the icon, gift name, game
 * name and date views to the holder's four fields. unbind clears all of them and the target, and
 * throws if run a second time.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class MyGiftAdapter$MyGiftViewHolder_ViewBinding implements Unbinder {
    private MyGiftAdapter.MyGiftViewHolder target;

    @UiThread
    public MyGiftAdapter$MyGiftViewHolder_ViewBinding(MyGiftAdapter.MyGiftViewHolder target, View source) {
        this.target = target;
        // The binding fails if an id is missing under source or its view does not match the
        // requested class. The quoted field name identifies the view in that failure.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.riv_icon_gift_simple, "field 'imageView'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_gift_simple, "field 'tvTitle'", TextView.class);
        target.tvSecTitle = Utils.findRequiredViewAsType(source, R.id.tv_gamename_gift_simple, "field 'tvSecTitle'", TextView.class);
        target.tvThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_gift_simple, "field 'tvThreeTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyGiftAdapter.MyGiftViewHolder target = this.target;
        // After the first unbind, the target is null, so later calls land here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imageView = null;
            target.tvTitle = null;
            target.tvSecTitle = null;
            target.tvThreeTitle = null;
        }
    }
}
