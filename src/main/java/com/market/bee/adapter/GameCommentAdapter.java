/*
 * Shows reply comments in a RecyclerView, one row per ReplyComment.ListBean, with name, comment
 * text, time and avatar. The adapter keeps the list and inflates item_game_comment rows. Each
 * holder fills its four views from one bean, running the comment text through RemindTextUtil
 * before display. The avatar is loaded through GlideUtils using the adapter's context, which is
 * why the holder is an inner class.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.domain.bean.ReplyComment;
import com.market.bee.util2.GlideUtils;
import com.market.bee.util2.RemindTextUtil;

import java.util.ArrayList;
import java.util.List;

public class GameCommentAdapter extends RecyclerView.Adapter<GameCommentAdapter.GameCommentViewHolder> {
    private List<ReplyComment.ListBean> comments = new ArrayList<>();


    private Context context;

    public GameCommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference. addComments later appends into it, and every row is
     * redrawn.
     */
    public void setComments(List<ReplyComment.ListBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Appends to the current list and triggers a full refresh, not a ranged insert.
     */
    public void addComments(List<ReplyComment.ListBean> list) {
        comments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GameCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_comment, parent, false);
        return new GameCommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GameCommentViewHolder holder, int position) {
        holder.bind(comments.get(position));
    }

    class GameCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.tv_comment)
        TextView content;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.img_user_avatar)
        RoundedImageView imgUserAvatar;

        GameCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

        void bind(ReplyComment.ListBean bean) {
            userName.setText(bean.getName());
            // The text shown is whatever RemindTextUtil.highlightMentions returns for the raw
            // content, not the raw string itself.
            content.setText(RemindTextUtil.highlightMentions(bean.getContent()));
            // The time string is displayed exactly as the bean supplies it, with no formatting
            // here.
            tvTime.setText(bean.getCreate_time());
            GlideUtils.loadTempPic(context,bean.getAvatar(),imgUserAvatar);

        }
    }
}
