/*
 * Shows GoodsBean rows as GoodsItemVH cells on top of ItemListAdapter's items list. updateData
 * either replaces or extends the list, and it sends the notification that matches what changed.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talrato.util.CollectionUtils;
import com.market.bee.adapter.viewholder.GoodsItemVH;
import com.market.bee.domain.bean.GoodsBean;
import com.market.bee.widget.recyclerview.ItemData;
import com.market.bee.widget.recyclerview.ItemData.OnItemClickListener;
import com.market.bee.widget.recyclerview.ItemListAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.List;

public class GoodsAdapter extends ItemListAdapter {
    private LayoutInflater    inflater;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public GoodsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    // type 1 replaces the current items, any other type appends
    public void updateData(int type, List<GoodsBean> data) {
        if (type == 1) {
            items.clear();
        }
        if (CollectionUtils.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                // Every row gets view type 1 and the listener set at the time of the call;
                // onCreateViewHolder ignores the type.
                items.add(new ItemData(1, data.get(i)).setListener(listener));
            }
        }
        // A replace always refreshes the whole list, even when the new data is null or empty, so
        // the screen is cleared. An append of nothing sends no notification.
        if (type == 1) {
            notifyDataSetChanged();
        } else if (CollectionUtils.isNotEmpty(data)) {
            // With 4 rows and 2 appended, size is 6, so the insert is reported at start 4, count
            // 2.
            notifyItemRangeInserted(items.size() - data.size(), data.size());
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(GoodsItemVH.getLayoutId(), parent, false);
        return new GoodsItemVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }
}
