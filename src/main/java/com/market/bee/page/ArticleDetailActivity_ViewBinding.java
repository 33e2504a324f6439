package com.market.bee.page;

import android.view.View;

import androidx.annotation.u0;

import butterknife.internal.c_2;
import butterknife.internal.f;

import com.market.bee.R;

public class ArticleDetailActivity_ViewBinding extends CommonWebActivity_ViewBinding {
  private ArticleDetailActivity target;

  private View pickPicView;

  private View coverView;

  @u0
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Ids are looked up in the whole window via the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @u0
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both ids are routed to onViewClick, which switches on the view id.
    view = f.a(source, R.id.ctv_article_detail_pic_select, "method 'onViewClick'");
    pickPicView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onViewClick(p0);
      }
    });
    view = f.a(source, R.id.cover_view, "method 'onViewClick'");
    coverView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Clearing target first marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the views no longer point back to the activity. The parent's
    // bindings are released last.
    pickPicView.setOnClickListener(null);
    pickPicView = null;
    coverView.setOnClickListener(null);
    coverView = null;

    super.unbind();
  }
}
