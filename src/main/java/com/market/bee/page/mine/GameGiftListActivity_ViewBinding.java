/*
 * Assigns the four view fields of GameGiftListActivity by id from a view tree and clears them on
 * unbind, which may run only once.
 */
package com.market.bee.page.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class GameGiftListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private GameGiftListActivity target;

    @UiThread
    public GameGiftListActivity_ViewBinding(GameGiftListActivity target) {
        // The decor view is the lookup root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameGiftListActivity_ViewBinding(GameGiftListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // The field is a plain View, so a lookup without a type check suffices.
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        GameGiftListActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleMsg = null;
        target.recycleView = null;
        target.refreshLayout = null;
        target.emptyView = null;

        // The superclass unbinds after this class's fields are cleared.
        super.unbind();
    }
}
