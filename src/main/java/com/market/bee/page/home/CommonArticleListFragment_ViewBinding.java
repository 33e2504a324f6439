/*
 * Wires a CommonArticleListFragment's view fields to views found by id under a root view, and
 * clears them again. The constructor stores each lookup straight into the fragment's field. unbind
 * may run only once: it drops the stored target first, so a second call throws
 * IllegalStateException, then nulls every field set here.
 */
package com.market.bee.page.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonArticleListFragment_ViewBinding implements Unbinder {
    private CommonArticleListFragment target;

    @UiThread
    public CommonArticleListFragment_ViewBinding(CommonArticleListFragment target, View source) {
        this.target = target;

        target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.iv_tip_pic, "field 'emptyImageView'", ImageView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcy_common_pure_list, "field 'mRecycleView'", FRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // mEmptyView is declared as a plain View, so this lookup only checks that the id exists,
        // with no class check.
        target.mEmptyView = Utils.findRequiredView(source, R.id.v_empty_common_pure_list, "field 'mEmptyView'");
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_refresh, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.lottieLoadAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_load, "field 'lottieLoadAnimationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonArticleListFragment target = this.target;
        // The guard also catches unbind being called after the fragment's fields were already
        // cleared by an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyImageView = null;
        target.mRecycleView = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
        target.lottieAnimationView = null;
        target.lottieLoadAnimationView = null;
    }
}
