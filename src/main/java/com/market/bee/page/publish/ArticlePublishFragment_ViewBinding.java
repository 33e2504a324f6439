/*
 * Binds an ArticlePublishFragment's view fields from an inflated root view and connects six
 * clickable views to the fragment's single onImgAdd handler. The constructor looks up each view by
 * id in source and assigns the typed result into the fragment's fields. It also keeps each
 * clickable view in a field of its own, so unbind can later detach its listener. unbind nulls
 * those fields and listeners and may run only once for a given binding object.
 */
package com.market.bee.page.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.widget.tv.CompatTextView;
import com.sendtion.xrichtext.RichTextEditor;

/**
 * Create one instance after the fragment's layout is inflated, and call unbind once when that view
 * hierarchy is torn down. A second call to unbind throws.
 */
public class ArticlePublishFragment_ViewBinding implements Unbinder {
    private ArticlePublishFragment target;

    /**
     * These six references exist only so unbind can remove the click listeners. Three of them
     * (cover delete, picture select, category layout) are never stored on the fragment at all.
     */
    private View coverAddView;
    private View coverView;
    private View videoSelectView;
    private View coverDeleteView;
    private View picSelectView;
    private View cateLayoutView;

    @UiThread
    public ArticlePublishFragment_ViewBinding(final ArticlePublishFragment target, View source) {
        this.target = target;

        View view;
        target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rtv_article_publish_content, "field 'mRichTextEditor'", RichTextEditor.class);
        target.mETTitle = Utils.findRequiredViewAsType(source, R.id.et_article_publish_title, "field 'mETTitle'", EditText.class);
        target.mTVCateName = Utils.findRequiredViewAsType(source, R.id.tv_article_publish_cate_name, "field 'mTVCateName'", TextView.class);
        // This view both fills a field and receives a listener, so it is found once as a plain
        // View, then cast for the field and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_article_publish_cover_add, "field 'mIVCoverAdd' and method 'onImgAdd'");
        target.mIVCoverAdd = Utils.castView(view, R.id.iv_article_publish_cover_add, "field 'mIVCoverAdd'", ImageView.class);
        coverAddView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so a fast double tap does not run onImgAdd twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same method, so the clicked view p0 is the handler's
                // only way to tell which control was tapped.
                target.onImgAdd(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_article_publish_cover, "field 'mFlCover' and method 'onImgAdd'");
        target.mFlCover = Utils.castView(view, R.id.fl_article_publish_cover, "field 'mFlCover'", FrameLayout.class);
        coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onImgAdd(p0);
            }
        });
        target.mRIVCover = Utils.findRequiredViewAsType(source, R.id.riv_article_publish_cover, "field 'mRIVCover'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.ctv_article_publish_video_select, "field 'mCTVVideoSelect' and method 'onImgAdd'");
        target.mCTVVideoSelect = Utils.castView(view, R.id.ctv_article_publish_video_select, "field 'mCTVVideoSelect'", CompatTextView.class);
        videoSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onImgAdd(p0);
            }
        });
        target.mIVCateTypeSwitch = Utils.findRequiredViewAsType(source, R.id.iv_article_publish_cate_switch, "field 'mIVCateTypeSwitch'", ImageView.class);
        // No fragment field is bound here; the cover delete view reaches the fragment only as p0
        // in onImgAdd.
        view = Utils.findRequiredView(source, R.id.iv_article_publish_cover_delete, "method 'onImgAdd'");
        coverDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onImgAdd(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_article_publish_pic_select, "method 'onImgAdd'");
        picSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onImgAdd(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_article_publish_cate, "method 'onImgAdd'");
        cateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onImgAdd(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and cleared first, so a repeated unbind hits the null
        // check and throws instead of touching released fields.
        ArticlePublishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are cleared so it holds no views from a destroyed layout.
        target.mRichTextEditor = null;
        target.mETTitle = null;
        target.mTVCateName = null;
        target.mIVCoverAdd = null;
        target.mFlCover = null;
        target.mRIVCover = null;
        target.mCTVVideoSelect = null;
        target.mIVCateTypeSwitch = null;

        // The anonymous listeners capture target, so each listener is removed before its view
        // reference is dropped; otherwise the views would keep the fragment reachable.
        coverAddView.setOnClickListener(null);
        coverAddView = null;
        coverView.setOnClickListener(null);
        coverView = null;
        videoSelectView.setOnClickListener(null);
        videoSelectView = null;
        coverDeleteView.setOnClickListener(null);
        coverDeleteView = null;
        picSelectView.setOnClickListener(null);
        picSelectView = null;
        cateLayoutView.setOnClickListener(null);
        cateLayoutView = null;
    }
}
