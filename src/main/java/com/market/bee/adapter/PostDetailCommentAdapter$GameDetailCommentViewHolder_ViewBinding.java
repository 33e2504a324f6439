/*
 * Binds the view fields of a PostDetailCommentAdapter comment holder to views found by id in an
 * inflated item, and later releases them. The constructor fills all eleven fields from the source
 * view. unbind clears those fields and the stored target, and it may run only once per binding.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.widget.recyclerview.FRecyclerView;

public class PostDetailCommentAdapter$GameDetailCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private PostDetailCommentAdapter.GameDetailCommentViewHolder target;

  @UiThread
  public PostDetailCommentAdapter$GameDetailCommentViewHolder_ViewBinding(
      PostDetailCommentAdapter.GameDetailCommentViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing
    // view or a wrong type fails here with an error that quotes the field description string, so
    // layout ids and field types must match.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.recycleViewReply = Utils.findRequiredViewAsType(source, R.id.recycle_view_reply, "field 'recycleViewReply'", FRecyclerView.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.tvGameDetailZanNum = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_zan_num, "field 'tvGameDetailZanNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.gameCommentLayout = Utils.findRequiredViewAsType(source, R.id.game_comment_layout, "field 'gameCommentLayout'", LinearLayout.class);
    target.zanLayout = Utils.findRequiredViewAsType(source, R.id.zan_layout, "field 'zanLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailCommentAdapter.GameDetailCommentViewHolder target = this.target;
    // Reading and nulling target before clearing the fields makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer keeps its item views alive after
    // unbinding.
    target.recycleView = null;
    target.recycleViewReply = null;
    target.imgZan = null;
    target.imgCover = null;
    target.nickName = null;
    target.tvGameDetailZanNum = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvFloor = null;
    target.gameCommentLayout = null;
    target.zanLayout = null;
  }
}
