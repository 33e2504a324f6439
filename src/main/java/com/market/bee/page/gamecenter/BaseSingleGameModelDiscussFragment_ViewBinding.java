/*
 * Binds the fragment's five annotated views from the given root view and clears them again on
 * unbind. Every lookup is required: a missing id or wrong view type fails at bind time with the
 * field name in the message. unbind may run only once, because a second call finds target null and
 * throws IllegalStateException.
 */
package com.market.bee.page.gamecenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseSingleGameModelDiscussFragment_ViewBinding implements Unbinder {
    private BaseSingleGameModelDiscussFragment target;

    @UiThread
    public BaseSingleGameModelDiscussFragment_ViewBinding(BaseSingleGameModelDiscussFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the view and checks its class, so the fragment fields
        // can use concrete types such as FRecyclerView.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");

        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_refresh, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.lottieLoadAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_load, "field 'lottieLoadAnimationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSingleGameModelDiscussFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, which marks the binding as used so a second unbind
        // throws.
        this.target = null;

        target.recycleView = null;
        target.smartRefreshLayout = null;
        target.emptyView = null;
        target.lottieAnimationView = null;
        target.lottieLoadAnimationView = null;
    }
}
