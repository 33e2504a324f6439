/*
 * Connects a NewInfoViewHolder to the views in one inflated item layout. The constructor looks up
 * the rounded image and the title in the source view and stores them in the holder's fields, and
 * unbind clears those fields again. Each binding can be unbound only once.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class HomeNewInfoAdapter$NewInfoViewHolder_ViewBinding implements Unbinder {
    private HomeNewInfoAdapter.NewInfoViewHolder target;

    @UiThread
    public HomeNewInfoAdapter$NewInfoViewHolder_ViewBinding(HomeNewInfoAdapter.NewInfoViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType looks up the id in source and casts the view to the given class;
        // the quoted text names the field in its error.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", RoundedImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNewInfoAdapter.NewInfoViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imageView = null;
            target.title = null;
        }
    }
}
