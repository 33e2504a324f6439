/*
 * Fills NoticeCommunityItemVH's seven view fields by id from the inflated row, and unbind sets
 * each back to null. The binding installs no click handlers, so there is nothing to detach. The
 * holder's constructor creates this object through ButterKnife.bind. Each lookup is required, so a
 * missing id or a view of the wrong type fails at bind time with the description string in the
 * message.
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

public class NoticeCommunityItemVH_ViewBinding implements Unbinder {
    private NoticeCommunityItemVH target;

    @UiThread
    public NoticeCommunityItemVH_ViewBinding(NoticeCommunityItemVH target, View source) {
        this.target = target;

        // The lookup order differs from the holder's field order. This does not matter, because
        // each assignment is independent.
        target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_notice_community, "field 'mIVAvatar'", ImageView.class);
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name_notice_community, "field 'mTVName'", TextView.class);
        target.mTVDate = Utils.findRequiredViewAsType(source, R.id.tv_date_notice_community, "field 'mTVDate'", TextView.class);
        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.tv_content_notice_community, "field 'mTVContent'", TextView.class);
        target.mIVExtraIcon = Utils.findRequiredViewAsType(source, R.id.iv_extraicon_notice_community, "field 'mIVExtraIcon'", ImageView.class);
        target.mTVExtraName = Utils.findRequiredViewAsType(source, R.id.tv_extraname_notice_community, "field 'mTVExtraName'", TextView.class);
        target.mTVExtraDec = Utils.findRequiredViewAsType(source, R.id.tv_extradec_notice_community, "field 'mTVExtraDec'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeCommunityItemVH target = this.target;
        // target is nulled just after this check, so unbind may succeed only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the row's views be released while the holder object lives on.
        target.mIVAvatar = null;
        target.mTVName = null;
        target.mTVDate = null;
        target.mTVContent = null;
        target.mIVExtraIcon = null;
        target.mTVExtraName = null;
        target.mTVExtraDec = null;
    }
}
