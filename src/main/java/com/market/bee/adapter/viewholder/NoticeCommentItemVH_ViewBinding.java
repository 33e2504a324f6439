/*
 * Fills NoticeCommentItemVH's view fields by id from the inflated row and routes clicks on the
 * mVCover view to onCoverClick. unbind clears every field and removes that click listener. The
 * holder's constructor creates this object through ButterKnife.bind. Each lookup is required, so a
 * missing id or wrong view type fails at bind time, quoting the description string.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;

public class NoticeCommentItemVH_ViewBinding implements Unbinder {
    private NoticeCommentItemVH target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View coverView;

    @UiThread
    public NoticeCommentItemVH_ViewBinding(final NoticeCommentItemVH target, View source) {
        this.target = target;

        View view;
        target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_notice_comment, "field 'mIVAvatar'", ImageView.class);
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name_notice_comment, "field 'mTVName'", TextView.class);
        target.mTVDate = Utils.findRequiredViewAsType(source, R.id.tv_date_notice_comment, "field 'mTVDate'", TextView.class);
        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.tv_content_notice_comment, "field 'mTVContent'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_imgs_notice_comment, "field 'mRecyclerView'", RecyclerView.class);
        // mVCover is a plain View, so no cast is needed. The found view is stored directly both as
        // the field and as coverView.
        view = Utils.findRequiredView(source, R.id.v_rcy_cover_notice_comment, "field 'mVCover' and method 'onCoverClick'");
        target.mVCover = view;
        coverView = view;
        // The debouncing listener filters rapid repeat taps. onCoverClick is package-private and
        // is reachable here because this class shares the holder's package.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCoverClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeCommentItemVH target = this.target;
        // target is cleared right after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVAvatar = null;
        target.mTVName = null;
        target.mTVDate = null;
        target.mTVContent = null;
        target.mRecyclerView = null;
        target.mVCover = null;

        // Detaching the listener drops its captured reference to the holder.
        coverView.setOnClickListener(null);
        coverView = null;
    }
}
