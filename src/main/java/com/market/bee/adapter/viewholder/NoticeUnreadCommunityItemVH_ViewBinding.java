/*
 * Links the four annotated fields of NoticeUnreadCommunityItemVH to their views: the constructor
 * looks up each id in the source view and assigns the result to the target, and unbind drops the
 * target and clears those fields.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class NoticeUnreadCommunityItemVH_ViewBinding implements Unbinder {
    private NoticeUnreadCommunityItemVH target;

    @UiThread
    public NoticeUnreadCommunityItemVH_ViewBinding(NoticeUnreadCommunityItemVH target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has another view type, so the
        // layout must hold all four views with these types.
        target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.iv_unread_notice_community_icon, "field 'mIVIcon'", ImageView.class);
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_unread_notice_community_title, "field 'mTVTitle'", TextView.class);
        target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_unread_notice_community_switcher, "field 'mViewSwitcher'", ViewSwitcher.class);
        target.mTVUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_notice_community_unread_num, "field 'mTVUnreadNum'", TextView.class);
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        NoticeUnreadCommunityItemVH target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVIcon = null;
        target.mTVTitle = null;
        target.mViewSwitcher = null;
        target.mTVUnreadNum = null;
    }
}
