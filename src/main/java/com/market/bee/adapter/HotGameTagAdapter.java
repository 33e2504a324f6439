/*
 * Shows a list of strings as tags in a RecyclerView. setItems replaces the list and redraws every
 * row. Each row is inflated from item_hot_game_tag, and its holder's bind method puts the string
 * into the tag view.
 */
package com.market.bee.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;

import java.util.ArrayList;
import java.util.List;

public class HotGameTagAdapter  extends RecyclerView.Adapter<HotGameTagAdapter.GameCommentViewHolder>{
    /**
     * Empty by default, so the list has no rows until setItems is called.
     */
    private List<String> items = new ArrayList<>();

    /**
     * Stores the caller's list directly rather than a copy.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public GameCommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_game_tag, viewGroup, false);
        return new GameCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotGameTagAdapter.GameCommentViewHolder holder, int i) {
        // Each position shows exactly the string at the same index.
        holder.bind(items.get(i));
    }

    class GameCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tag)
        TextView tvTag;

        GameCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(String keyword) {
            tvTag.setText(keyword);
        }
    }
}
