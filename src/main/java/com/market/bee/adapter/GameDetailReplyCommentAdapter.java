/*
 * Shows the replies under one game comment as rows with name, mention-highlighted text and time. A
 * caller sets the data through setReplies or setRepliesWithColor; both swap in the caller's list
 * and refresh every row. onBindViewHolder then hands each reply to the holder's bind, which reads
 * the adapter's fontColor to choose the highlight style, and it sets the divider for that row.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.presenter.gamedetail.GameDetailCommentPresenter;
import com.market.bee.util2.RemindTextUtil;

import java.util.ArrayList;
import java.util.List;

public class GameDetailReplyCommentAdapter extends RecyclerView.Adapter<GameDetailReplyCommentAdapter.GameDetailTwoViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before any data is set. The setters replace this
     * reference, so the adapter shares the caller's list rather than keeping its own copy.
     */
    private List<GameComment.ListBean.ChildListBean> replies = new ArrayList<>();
    private GameDetailCommentPresenter replyListener;
    /**
     * An empty string selects the default mention highlighting. Any other value must be a color
     * string that Color.parseColor accepts, or bind throws IllegalArgumentException.
     */
    private String fontColor = "";

    GameDetailReplyCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    /**
     * Leaves fontColor unchanged, so a color set by an earlier setRepliesWithColor call still
     * applies to these replies.
     */
    public void setReplies(List<GameComment.ListBean.ChildListBean> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public GameDetailReplyCommentAdapter.GameDetailTwoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_detail2, parent, false);
        return new GameDetailTwoViewHolder(root);
    }

    public void setRepliesWithColor(List<GameComment.ListBean.ChildListBean> replies, String fontColor) {
        this.replies = replies;
        this.fontColor = fontColor;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final GameDetailReplyCommentAdapter.GameDetailTwoViewHolder holder, int position) {
        GameComment.ListBean.ChildListBean comment = replies.get(position);
        holder.bind(comment);
        // The divider shows only on the first row of a list with exactly two replies. With 2
        // replies, row 0 gets the line and row 1 does not; with 1 or 3 replies, no row shows it.
        // Both branches are needed because recycled holders keep their last visibility.
        if (replies.size() == 2 && position == 0) {
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.viewLine.setVisibility(View.GONE);
        }
    }


    class GameDetailTwoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.tv_comment)
        TextView content;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.line)
        View viewLine;

        GameDetailTwoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(GameComment.ListBean.ChildListBean comment) {
            userName.setText(comment.getName());
            if (fontColor.equals("")) {
                content.setText(RemindTextUtil.highlightMentions(comment.getContent()));
            } else {
                content.setText(RemindTextUtil.highlightMentionsColor(comment.getContent(), Color.parseColor(fontColor)));
            }
            tvTime.setText(comment.getCreate_time());
        }
    }
}
