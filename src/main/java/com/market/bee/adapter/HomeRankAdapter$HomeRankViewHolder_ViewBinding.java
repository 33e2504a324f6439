/*
 * Connects a HomeRankViewHolder to the four views of its item layout. The constructor looks up the
 * cover image, the status icon, the title text and the time text by id and assigns them to the
 * holder. unbind nulls all four fields and the target and may run only once.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class HomeRankAdapter$HomeRankViewHolder_ViewBinding implements Unbinder {
    private HomeRankAdapter.HomeRankViewHolder target;

    @UiThread
    public HomeRankAdapter$HomeRankViewHolder_ViewBinding(HomeRankAdapter.HomeRankViewHolder target, View source) {
        this.target = target;
        // Each lookup requires the id to exist in source and the view to match the given class.
        // The quoted field name is used in the failure message.
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", RoundedImageView.class);
        target.imgActivity = Utils.findRequiredViewAsType(source, R.id.img_activity, "field 'imgActivity'", ImageView.class);
        target.tvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_activity_info, "field 'tvActivityInfo'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRankAdapter.HomeRankViewHolder target = this.target;
        // The target is nulled before the fields are cleared, so any later unbind call reaches
        // this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imgView = null;
            target.imgActivity = null;
            target.tvActivityInfo = null;
            target.tvTime = null;
        }
    }
}
