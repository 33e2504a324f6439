/*
 * Binds CommonWebActivity's view fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one looks each
 * view up under the given root and throws if a required view is missing or has the wrong type.
 * unbind nulls every field and works once; a second call throws IllegalStateException.
 */
package com.market.bee.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.RichEditor;

public class CommonWebActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private CommonWebActivity target;

    @UiThread
    public CommonWebActivity_ViewBinding(CommonWebActivity target) {
        // The decor view is the window's root, so every id in the activity's layout is reachable
        // from it; the content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
        this.target = target;

        target.commentInputLayout = Utils.findRequiredView(source, R.id.ly_article_detail_input, "field 'commentInputLayout'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_common_web, "field 'webView'", WebView.class);
        target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_article_detail_images, "field 'imageRecyclerView'", RecyclerView.class);
        target.bottomBar = Utils.findRequiredView(source, R.id.ly_article_detail_bottom, "field 'bottomBar'");
        target.imagePreviewLayout = Utils.findRequiredView(source, R.id.ly_article_detail_images, "field 'imagePreviewLayout'");
        target.commentEditText = Utils.findRequiredViewAsType(source, R.id.ret_article_detail_comment, "field 'commentEditText'", RichEditor.class);
        target.atUserView = Utils.findRequiredView(source, R.id.iv_article_detail_at, "field 'atUserView'");
        target.sendView = Utils.findRequiredView(source, R.id.tv_article_detail_send, "field 'sendView'");
        target.shareView = Utils.findRequiredView(source, R.id.iv_article_detail_share, "field 'shareView'");
        // Uses the same id as commentEditText, so both fields refer to one RichEditor, typed here
        // only as View.
        target.inputView = Utils.findRequiredView(source, R.id.ret_article_detail_comment, "field 'inputView'");
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_common_web_title, "field 'titleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentInputLayout = null;
        target.webView = null;
        target.imageRecyclerView = null;
        target.bottomBar = null;
        target.imagePreviewLayout = null;
        target.commentEditText = null;
        target.atUserView = null;
        target.sendView = null;
        target.shareView = null;
        target.inputView = null;
        target.titleView = null;
    }
}
