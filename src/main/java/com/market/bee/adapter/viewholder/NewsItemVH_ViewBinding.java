/*
 * Fills NewsItemVH's view fields from the inflated row by id and routes taps on the praise view to
 * onPraiseClick. unbind clears the fields and removes that listener. The holder's constructor
 * creates this object through ButterKnife.bind. Every lookup is required, so a missing id or wrong
 * view type fails at bind time with the description string in the message.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.widget.tv.CompatTextView;

public class NewsItemVH_ViewBinding implements Unbinder {
    private NewsItemVH target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View praiseView;

    @UiThread
    public NewsItemVH_ViewBinding(final NewsItemVH target, View source) {
        this.target = target;

        View view;
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_news, "field 'mTVTitle'", TextView.class);
        target.mTVDate = Utils.findRequiredViewAsType(source, R.id.tv_date_news, "field 'mTVDate'", TextView.class);
        target.mCTVComment = Utils.findRequiredViewAsType(source, R.id.ctv_comment_news, "field 'mCTVComment'", CompatTextView.class);
        // One lookup serves both the mCTVPraise field and the onPraiseClick handler, so the view
        // is fetched first and cast separately.
        view = Utils.findRequiredView(source, R.id.ctv_praise_news, "field 'mCTVPraise' and method 'onPraiseClick'");
        target.mCTVPraise = Utils.castView(view, R.id.ctv_praise_news, "field 'mCTVPraise'", CompatTextView.class);
        praiseView = view;
        // Debouncing suppresses rapid repeat taps before they reach the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPraiseClick();
            }
        });
        target.mRIVCover = Utils.findRequiredViewAsType(source, R.id.riv_cover_news, "field 'mRIVCover'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsItemVH target = this.target;
        // target is nulled right after this check, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVTitle = null;
        target.mTVDate = null;
        target.mCTVComment = null;
        target.mCTVPraise = null;
        target.mRIVCover = null;

        // Drops the listener, and with it the listener's reference to the holder.
        praiseView.setOnClickListener(null);
        praiseView = null;
    }
}
