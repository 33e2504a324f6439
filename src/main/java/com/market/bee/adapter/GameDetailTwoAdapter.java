/*
 * Shows the child comments of one game comment as rows with name, mention-highlighted text and
 * time. setComments swaps in the caller's list and refreshes all rows. onBindViewHolder passes
 * each item to the holder's bind and then decides whether that row shows a divider.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.helper.CommentEventHandler;
import com.market.bee.util2.RemindTextUtil;

import java.util.ArrayList;
import java.util.List;

public class GameDetailTwoAdapter extends RecyclerView.Adapter<GameDetailTwoAdapter.GameDetailTwoViewHolder> {

    private Context context;
    /**
     * Starts empty, so the adapter reports 0 items until setComments is called. After that it
     * holds the caller's list itself, not a copy.
     */
    private List<GameComment.ListBean.ChildListBean> comments = new ArrayList<>();
    private CommentEventHandler listener;

    GameDetailTwoAdapter(Context context, CommentEventHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void setComments(List<GameComment.ListBean.ChildListBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public GameDetailTwoAdapter.GameDetailTwoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_detail2, parent, false);
        return new GameDetailTwoViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final GameDetailTwoAdapter.GameDetailTwoViewHolder holder, int position) {
        GameComment.ListBean.ChildListBean comment = comments.get(position);
        holder.bind(comment);
        // The divider is hidden only when the list has a single item. With 2 or more comments,
        // every row shows it, the last one included. Setting the visibility in both branches
        // resets recycled holders.
        if (comments.size() == 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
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
            // Mentions always get the default highlight here, because this adapter has no font
            // color setting.
            content.setText(RemindTextUtil.highlightMentions(comment.getContent()));
            tvTime.setText(comment.getCreate_time());
        }
    }
}
