/*
 * Base adapter over a list of ItemData rows: the item count and view type come from the list,
 * while subclasses create and bind an ItemViewHolder for each type.
 */
package com.market.bee.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

abstract public class ItemListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * Shared by every instance of every subclass; the first call returns 1.
     */
    private static int idCounter = 0;

    public static int nextUniqueId() {
        return ++idCounter;
    }

    protected List<ItemData> items;

    public ItemListAdapter() {
        items = new ArrayList<>();
    }

    public void clearData() {
        items.clear();
    }

    /**
     * Returns the live list; callers that change it, as clearData does, must send the matching
     * notify call themselves.
     */
    public List<ItemData> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }
}
