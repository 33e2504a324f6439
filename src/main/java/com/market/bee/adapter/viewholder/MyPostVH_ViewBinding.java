/*
 * Assigns the seven view fields of a MyPostVH row from its layout and nulls them on unbind. No
 * click listeners are set here, so unbinding only clears fields.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.widget.ScaleFrameLayout;
import com.market.bee.widget.tv.CompatTextView;

public class MyPostVH_ViewBinding implements Unbinder {
    private MyPostVH target;

    @UiThread
    public MyPostVH_ViewBinding(MyPostVH target, View source) {
        this.target = target;

        // Each call throws if its id is missing or the view has another type, naming the field in
        // the message. The layout must therefore contain every id, including the cover frame that
        // bindData may hide.
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_my_post, "field 'mTVTitle'", TextView.class);
        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.tv_content_my_post, "field 'mTVContent'", TextView.class);
        target.mRoundImageView = Utils.findRequiredViewAsType(source, R.id.riv_cover_my_post, "field 'mRoundImageView'", RoundedImageView.class);
        target.mScaleFrameLayout = Utils.findRequiredViewAsType(source, R.id.sfl_cover_my_post, "field 'mScaleFrameLayout'", ScaleFrameLayout.class);
        target.mCTVComment = Utils.findRequiredViewAsType(source, R.id.ctv_comment_my_post, "field 'mCTVComment'", CompatTextView.class);
        target.mCTVPraise = Utils.findRequiredViewAsType(source, R.id.ctv_praise_my_post, "field 'mCTVPraise'", CompatTextView.class);
        target.mIVStatus = Utils.findRequiredViewAsType(source, R.id.iv_verify_status_my_post, "field 'mIVStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPostVH target = this.target;
        // A second unbind throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVTitle = null;
        target.mTVContent = null;
        target.mRoundImageView = null;
        target.mScaleFrameLayout = null;
        target.mCTVComment = null;
        target.mCTVPraise = null;
        target.mIVStatus = null;
    }
}
