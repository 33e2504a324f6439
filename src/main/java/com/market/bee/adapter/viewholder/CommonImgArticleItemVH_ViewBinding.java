/*
 * Looks up the image article row's views by id into the holder's fields and attaches debounced
 * click listeners. The praise view calls onPraiseClick, and the mask view over the grid calls
 * onRcyMaskerClick. unbind nulls the fields and detaches both listeners, throwing if the binding
 * was already cleared.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class CommonImgArticleItemVH_ViewBinding implements Unbinder {
    private CommonImgArticleItemVH target;

    private View praiseView;
    private View maskerView;

    @UiThread
    public CommonImgArticleItemVH_ViewBinding(final CommonImgArticleItemVH target, View source) {
        this.target = target;

        View view;
        target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.stiv_avatar_itext_article, "field 'mIVAvatar'", RoundedImageView.class);
        target.mTVNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname_itext_article, "field 'mTVNickname'", TextView.class);
        target.mTVCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time_itext_article, "field 'mTVCreateTime'", TextView.class);
        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.tv_content_itext_article, "field 'mTVContent'", TextView.class);
        target.mTVComment = Utils.findRequiredViewAsType(source, R.id.ctv_comment_itext_article, "field 'mTVComment'", TextView.class);
        // The praise view is found once and used as both the mTVPraise field and a click source.
        view = Utils.findRequiredView(source, R.id.ctv_praise_itext_article, "field 'mTVPraise' and method 'onPraiseClick'");
        target.mTVPraise = Utils.castView(view, R.id.ctv_praise_itext_article, "field 'mTVPraise'", TextView.class);
        praiseView = view;
        // Debounced, so taps in quick succession are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPraiseClick();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_itext_article, "field 'mRecyclerView'", RecyclerView.class);
        // The mask view gets no field in the holder, only a click handler, so the binding keeps
        // hold of it itself.
        view = Utils.findRequiredView(source, R.id.v_masker_rcy_itext_article, "method 'onRcyMaskerClick'");
        // Held here so unbind can remove its listener, since nothing else refers to this view.
        maskerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRcyMaskerClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonImgArticleItemVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any repeat unbind fails at the null check.
        this.target = null;

        target.mIVAvatar = null;
        target.mTVNickname = null;
        target.mTVCreateTime = null;
        target.mTVContent = null;
        target.mTVComment = null;
        target.mTVPraise = null;
        target.mRecyclerView = null;

        // Detaching the listeners keeps these views from calling back into a holder whose fields
        // are now null.
        praiseView.setOnClickListener(null);
        praiseView = null;
        maskerView.setOnClickListener(null);
        maskerView = null;
    }
}
