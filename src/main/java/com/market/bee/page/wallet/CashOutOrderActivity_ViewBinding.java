/*
 * Connects CashOutOrderActivity's title, filter, list, empty-state and animation views by id and
 * clears them on unbind. The constructor finds each required view under the root and assigns it to
 * the activity's field; unbind nulls those fields before the base binder unbinds. A second unbind
 * is refused.
 */
package com.market.bee.page.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashOutOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CashOutOrderActivity target;

    @UiThread
    public CashOutOrderActivity_ViewBinding(CashOutOrderActivity target) {
        // Defaults the search root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashOutOrderActivity_ViewBinding(CashOutOrderActivity target, View source) {
        super(target, source);
        this.target = target;

        // A missing id or a view of a different class throws IllegalStateException naming the
        // field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.choiceCashOutLayout = Utils.findRequiredViewAsType(source, R.id.choice_cash_out_layout, "field 'choiceCashOutLayout'", LinearLayout.class);

        target.lottieRefresh = Utils.findRequiredViewAsType(source, R.id.lottie_refresh, "field 'lottieRefresh'", LottieAnimationView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
        target.lottieLoadAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_load, "field 'lottieLoadAnimationView'", LottieAnimationView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // findRequiredView skips the class check because emptyView is declared as a plain View.
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        CashOutOrderActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the activity's references to its views, including the recycler
        // view and both animations.
        target.ivBack = null;
        target.tvTitleMsg = null;
        target.tvTitleRight = null;
        target.choiceCashOutLayout = null;

        target.lottieRefresh = null;
        target.recycleView = null;
        target.lottieLoadAnimationView = null;
        target.smartRefreshLayout = null;
        target.emptyView = null;

        super.unbind();
    }
}
