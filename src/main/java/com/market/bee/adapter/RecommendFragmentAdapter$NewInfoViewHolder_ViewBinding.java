/*
 * Fills the news holder's nested list, title and "more" layout fields from the row's root view.
 * unbind sets all three back to null and clears the target, so calling unbind twice throws
 * IllegalStateException.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class RecommendFragmentAdapter$NewInfoViewHolder_ViewBinding implements Unbinder {
  private RecommendFragmentAdapter.NewInfoViewHolder target;

  @UiThread
  public RecommendFragmentAdapter$NewInfoViewHolder_ViewBinding(RecommendFragmentAdapter.NewInfoViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", FRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // moreLayout must be a LinearLayout. The holder installs its click listener right after
    // binding, so a failed lookup here stops the holder from being created.
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragmentAdapter.NewInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
    target.moreLayout = null;
  }
}
