/*
 * Wires a comment row's view holder to its layout. The constructor looks up eleven views by
 * resource id in the inflated row and stores each one, cast to its declared type, in the holder's
 * fields, and unbind clears them again. The constructor has to run before the holder reads any of
 * these fields, and unbind may run only once for each binding.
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

public class GameDetailCommentAdapter$GameDetailCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this reference to null, and that is how a second
   * unbind is detected.
   */
  private GameDetailCommentAdapter.GameDetailCommentViewHolder target;

  @UiThread
  public GameDetailCommentAdapter$GameDetailCommentViewHolder_ViewBinding(
      GameDetailCommentAdapter.GameDetailCommentViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong class makes the call fail
    // with a message that names the quoted field, instead of leaving that field null.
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
    GameDetailCommentAdapter.GameDetailCommentViewHolder target = this.target;
    // A second unbind throws here instead of nulling the fields of a holder this binding no longer
    // refers to.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be released even if the holder object
    // lives on.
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
