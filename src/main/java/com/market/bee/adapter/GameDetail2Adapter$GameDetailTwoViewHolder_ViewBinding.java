/*
 * Fills the seven view fields of a comment row holder from its inflated view and clears them
 * again. The constructor finds each id under source and stores the typed view. unbind drops the
 * holder reference before nulling the fields, so it can succeed only once per binding.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class GameDetail2Adapter$GameDetailTwoViewHolder_ViewBinding implements Unbinder {
    private GameDetail2Adapter.GameDetailTwoViewHolder target;

    @UiThread
    public GameDetail2Adapter$GameDetailTwoViewHolder_ViewBinding(GameDetail2Adapter.GameDetailTwoViewHolder target, View source) {
        this.target = target;

        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.tvGameDetailZanNum = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_zan_num, "field 'tvGameDetailZanNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        // Must be an FRecyclerView in the layout, since the adapter adds and removes a footer view
        // on this list.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", FRecyclerView.class);
        target.gameCommentLayout = Utils.findRequiredViewAsType(source, R.id.game_comment_layout, "field 'gameCommentLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GameDetail2Adapter.GameDetailTwoViewHolder target = this.target;
        // A null target means unbind already ran for this holder.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgCover = null;
        target.userName = null;
        target.tvGameDetailZanNum = null;
        target.tvTime = null;
        target.content = null;
        target.recyclerView = null;
        target.gameCommentLayout = null;
    }
}
