/*
 * Lists search-history strings as text rows on top of ItemListAdapter. setHistory rebuilds the
 * items from the strings, each with view type 1 and the listener given to the constructor, and
 * clearData empties the list. Every row is a SearchHistoryHolder whose root view is the TextView
 * itself.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.market.bee.R;
import com.market.bee.widget.recyclerview.ItemData;
import com.market.bee.widget.recyclerview.ItemData.OnItemClickListener;
import com.market.bee.widget.recyclerview.ItemListAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends ItemListAdapter {

    private LayoutInflater    inflater;
    private OnItemClickListener listener;

    public SearchHistoryAdapter(Context context, OnItemClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }


    public void setHistory(List<String> history) {
        items.clear();
        // Null or empty history leaves the list empty but still notifies, which clears rows shown
        // before.
        if (history != null && history.size() > 0) {
            for (String s : history) {
                ItemData data = new ItemData(1, s);
                data.setListener(listener);
                items.add(data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Overrides the base method so that clearing also refreshes the view.
     */
    @Override
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(SearchHistoryHolder.getLayoutId(), parent, false);
        return new SearchHistoryHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }


    public static class SearchHistoryHolder extends ItemViewHolder {
        TextView textView;

        public SearchHistoryHolder(View itemView) {
            super(itemView);
            // Requires the item_search_history layout's root to be a TextView; any other root
            // fails this cast when the holder is created.
            textView = (TextView) itemView;
        }

        @Override
        public void bindData(int position, Object data, Object otherData) {
            // The data is the history string that setHistory stored in the ItemData.
            textView.setText(data.toString());
        }

        public static int getLayoutId() {
            return R.layout.item_search_history;
        }


    }
}
