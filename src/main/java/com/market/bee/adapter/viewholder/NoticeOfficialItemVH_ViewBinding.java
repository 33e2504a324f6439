/*
 * Fills NoticeOfficialItemVH's four view fields by id from the inflated row, and unbind sets them
 * back to null. The holder's constructor creates this object through ButterKnife.bind. A missing
 * id or wrong view type fails at bind time, quoting the description string.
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

public class NoticeOfficialItemVH_ViewBinding implements Unbinder {
    private NoticeOfficialItemVH target;

    @UiThread
    public NoticeOfficialItemVH_ViewBinding(NoticeOfficialItemVH target, View source) {
        this.target = target;

        // The field names differ from the ids, for example mTVNickname for the name view and
        // mTVTime for the date view.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar_notice_official, "field 'mImageView'", ImageView.class);
        target.mTVNickname = Utils.findRequiredViewAsType(source, R.id.tv_name_notice_official, "field 'mTVNickname'", TextView.class);
        target.mTVTime = Utils.findRequiredViewAsType(source, R.id.tv_date_notice_official, "field 'mTVTime'", TextView.class);
        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.tv_content_notice_official, "field 'mTVContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeOfficialItemVH target = this.target;
        // target is cleared right after this check, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTVNickname = null;
        target.mTVTime = null;
        target.mTVContent = null;
    }
}
