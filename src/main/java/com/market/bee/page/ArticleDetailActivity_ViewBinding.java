/*
 * Connects two views of the article detail layout to ArticleDetailActivity.onViewClick through
 * debouncing click listeners, on top of the bindings from CommonWebActivity_ViewBinding, and
 * detaches them again in unbind.
 */
package com.market.bee.page;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;

public class ArticleDetailActivity_ViewBinding extends CommonWebActivity_ViewBinding {
  private ArticleDetailActivity target;

  private View pickPicView;

  private View coverView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Uses the window's decor view as the search root, so the views must already be in the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The view is kept so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.ctv_article_detail_pic_select, "method 'onViewClick'");
    pickPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_view, "method 'onViewClick'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. This class clears its own listeners before the superclass clears its
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    pickPicView.setOnClickListener(null);
    pickPicView = null;
    coverView.setOnClickListener(null);
    coverView = null;

    super.unbind();
  }
}
