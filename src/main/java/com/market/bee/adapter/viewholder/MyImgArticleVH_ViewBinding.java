/*
 * Binds the five views of a MyImgArticleVH row and attaches debounced click listeners to the
 * praise view and to an overlay view over the image grid. Each listener calls the matching holder
 * method. unbind nulls the fields and detaches both listeners, and it may run only once.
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
import com.market.bee.widget.tv.CompatTextView;

public class MyImgArticleVH_ViewBinding implements Unbinder {
    private MyImgArticleVH target;

    /**
     * Both clickable views are kept because the overlay has no field in the holder, and unbind
     * must reach both views to remove their listeners.
     */
    private View praiseView;
    private View maskerView;

    @UiThread
    public MyImgArticleVH_ViewBinding(final MyImgArticleVH target, View source) {
        this.target = target;

        View view;
        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.tv_content_my_itext_article, "field 'mTVContent'", TextView.class);
        target.mCTVComment = Utils.findRequiredViewAsType(source, R.id.ctv_comment_my_itext_article, "field 'mCTVComment'", CompatTextView.class);
        // Looked up once and used for both the praise field and its click handler.
        view = Utils.findRequiredView(source, R.id.ctv_praise_my_itext_article, "field 'mCTVPraise' and method 'onPraiseClick'");
        target.mCTVPraise = Utils.castView(view, R.id.ctv_praise_my_itext_article, "field 'mCTVPraise'", CompatTextView.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPraiseClick();
            }
        });
        target.mIVStatus = Utils.findRequiredViewAsType(source, R.id.iv_verify_status_my_itext_article, "field 'mIVStatus'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_my_itext_article, "field 'mRecyclerView'", RecyclerView.class);
        // The overlay must exist in the layout even though the holder has no field for it; only
        // its click is bound.
        view = Utils.findRequiredView(source, R.id.v_masker_rcy_my_itext_article, "method 'onRcyMaskerClick'");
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
        MyImgArticleVH target = this.target;
        // A second unbind throws, because target is nulled before anything else is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVContent = null;
        target.mCTVComment = null;
        target.mCTVPraise = null;
        target.mIVStatus = null;
        target.mRecyclerView = null;

        // Removing the listeners stops the views from reaching the released holder through the
        // anonymous classes, which capture target.
        praiseView.setOnClickListener(null);
        praiseView = null;
        maskerView.setOnClickListener(null);
        maskerView = null;
    }
}
