/*
 * Connects the eight view fields of StoneCenterGameAdapter.GameChoiceViewHolder to the views in
 * its row layout, and clears them again on unbind. The constructor looks up each view by resource
 * id with Butter Knife's findRequiredViewAsType. That call throws if a view is missing or is of
 * another class, and uses the description string to name the field in the error. unbind may run
 * only once: it drops the target and nulls every field, and a second call throws
 * IllegalStateException.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class StoneCenterGameAdapter$GameChoiceViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private StoneCenterGameAdapter.GameChoiceViewHolder target;

    @UiThread
    public StoneCenterGameAdapter$GameChoiceViewHolder_ViewBinding(StoneCenterGameAdapter.GameChoiceViewHolder target, View source) {
        this.target = target;

        // Each id here must match the holder's @BindView annotation and exist in the inflated
        // layout, or the lookup fails while the holder is being constructed.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
        target.imgGameCover = Utils.findRequiredViewAsType(source, R.id.img_game_cover, "field 'imgGameCover'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
        target.tvSecTitle = Utils.findRequiredViewAsType(source, R.id.tv_sec_title, "field 'tvSecTitle'", TextView.class);
        target.mDownloadProgressButton = Utils.findRequiredViewAsType(source, R.id.dlbtb_game_choice_item_progress, "field 'mDownloadProgressButton'", DownloadProgressButton.class);
        target.recycleViewTag = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleViewTag'", FRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoneCenterGameAdapter.GameChoiceViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgCover = null;
        target.imgGameCover = null;
        target.tvTitle = null;
        target.tvCoupon = null;
        target.layoutCoupon = null;
        target.tvSecTitle = null;
        target.mDownloadProgressButton = null;
        target.recycleViewTag = null;
    }
}
