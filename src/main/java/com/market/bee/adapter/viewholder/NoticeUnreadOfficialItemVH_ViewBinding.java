/*
 * Links the five annotated views of NoticeUnreadOfficialItemVH to the source view: the constructor
 * looks up each id and writes the result into the target's fields, and unbind clears those fields
 * and drops the target.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class NoticeUnreadOfficialItemVH_ViewBinding implements Unbinder {
    private NoticeUnreadOfficialItemVH target;

    @UiThread
    public NoticeUnreadOfficialItemVH_ViewBinding(NoticeUnreadOfficialItemVH target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is absent or belongs to another view type, so the
        // row layout must provide all five views with these types.
        target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.iv_unread_notice_official_icon, "field 'mIVIcon'", ImageView.class);
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_unread_notice_official_title, "field 'mTVTitle'", TextView.class);
        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.tv_unread_notice_official_shortcut_content, "field 'mTVContent'", TextView.class);
        target.mTVDate = Utils.findRequiredViewAsType(source, R.id.tv_unread_notice_official_date, "field 'mTVDate'", TextView.class);
        target.mTVUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_notice_official_unread_num, "field 'mTVUnreadNum'", TextView.class);
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        NoticeUnreadOfficialItemVH target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVIcon = null;
        target.mTVTitle = null;
        target.mTVContent = null;
        target.mTVDate = null;
        target.mTVUnreadNum = null;
    }
}
