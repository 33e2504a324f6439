/*
 * Binds the single tag text view of a tag row holder and clears it on unbind; the target reference
 * is dropped first, so a second unbind throws IllegalStateException.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class GameDetail2Adapter$TabAdapter$TabViewHolder_ViewBinding implements Unbinder {
    private GameDetail2Adapter.TabAdapter.TabViewHolder target;

    @UiThread
    public GameDetail2Adapter$TabAdapter$TabViewHolder_ViewBinding(GameDetail2Adapter.TabAdapter.TabViewHolder target, View source) {
        this.target = target;

        // The id must exist in the tag item layout, or the lookup raises an exception naming
        // tvTab.
        target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GameDetail2Adapter.TabAdapter.TabViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTab = null;
    }
}
