/*
 * Connects a HotGameTagAdapter GameCommentViewHolder to the single tag text view in its layout.
 * The constructor assigns it, and unbind clears it along with the target. A second call to unbind
 * throws.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class HotGameTagAdapter$GameCommentViewHolder_ViewBinding implements Unbinder {
    private HotGameTagAdapter.GameCommentViewHolder target;

    @UiThread
    public HotGameTagAdapter$GameCommentViewHolder_ViewBinding(HotGameTagAdapter.GameCommentViewHolder target, View source) {
        this.target = target;
        // Requires the tv_tag id to exist under source as a TextView; the quoted field name is
        // used in the failure message.
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotGameTagAdapter.GameCommentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTag = null;
        }
    }
}
