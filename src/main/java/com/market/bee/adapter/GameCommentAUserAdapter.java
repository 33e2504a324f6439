/*
 * Lists users in a RecyclerView, each row showing an avatar, a name and an id. The adapter holds
 * the UserInfoBean list and inflates one item_game_comment_a_user row per holder. Each holder
 * binds one bean by loading the avatar through GlideUtils with the adapter's context and setting
 * the two texts. setUsers swaps the list reference, while addUsers appends to the current list;
 * both redraw every row.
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
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.util2.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GameCommentAUserAdapter extends RecyclerView.Adapter<GameCommentAUserAdapter.GameCommentViewHolder> {
    private List<UserInfoBean> users = new ArrayList<>();


    private Context context;

    public GameCommentAUserAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, so a later addUsers appends into that same list.
     */
    public void setUsers(List<UserInfoBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    public List<UserInfoBean> getUsers() {
        return users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Adds to whichever list is current, then refreshes all rows rather than only the new range.
     */
    public void addUsers(List<UserInfoBean> list) {
        users.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GameCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_comment_a_user, parent, false);
        return new GameCommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GameCommentViewHolder holder, int position) {
        holder.bind(users.get(position));
    }


    /**
     * Declared as an inner class so bind can reach the adapter's context for image loading.
     */
    class GameCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_id)
        TextView userId;
        @BindView(R.id.img_user_avatar)
        RoundedImageView imgUserAvatar;

        GameCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

        void bind(UserInfoBean bean) {
            GlideUtils.loadTempPic(context,bean.getAvatar(),imgUserAvatar);
            userName.setText(bean.getName());
            // Appending "" makes a String, so setText shows the id as text and does not treat a
            // number as a string-resource id.
            userId.setText(bean.getId() + "");


        }
    }
}
