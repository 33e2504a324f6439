/*
 * Base holder filled from an ItemData by bind. It keeps the position and listener, attaches a
 * click handler when a listener is set, then passes data and extra to the subclass's bindData.
 */
package com.market.bee.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    protected int position;
    protected ItemData.OnItemClickListener listener;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(int position, ItemData data) {
        this.position = position;
        listener = data.getListener();

        if (data.getListener() != null) {
            // The handler reports the position given to this bind call together with the row's
            // data object.
            itemView.setOnClickListener(v -> data.getListener().onItemClick(position, data.getData()));
        }

        bindData(position, data.getData(), data.getExtra());
    }

    public abstract void bindData(int position, Object data, Object extra);

}
