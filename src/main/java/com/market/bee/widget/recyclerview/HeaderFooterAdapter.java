/*
 * Wraps an inner adapter and shows a list of header views before its rows and footer views after
 * them. Each added view gets its own view type from a rising counter. This lets onCreateViewHolder
 * find the view again by type and wrap it in a holder, while all other types go to the inner
 * adapter. Positions are mapped by subtracting the header count, and the inner item count is read
 * on each call so the footer range follows the inner data.
 */
package com.market.bee.widget.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Header and footer views are keyed by their view type, starting at these values
    private int nextHeaderKey = 5500000;
    /**
     * Keys only grow and removed keys are not reused, so SparseArray order, which is key order,
     * matches the order in which views were added. Inner view types must stay outside these key
     * ranges, or they would be treated as header or footer types.
     */
    private int nextFooterKey = 6600000;

    private RecyclerView.Adapter innerAdapter;
    /**
     * Package-visible so FRecyclerView can read the header and footer counts.
     */
    SparseArray<View> headerViews;
    SparseArray<View> footerViews;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        this.headerViews = new SparseArray<>();
        this.footerViews = new SparseArray<>();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (isHeaderPosition(position)) {
            // Header positions index the array directly because keys are stored in the order the
            // views were added.
            return headerViews.keyAt(position);
        }

        if (isFooterPosition(position)) {
            // Example: with 2 headers, 5 inner rows and 1 footer, position 7 maps to footer index
            // 0, and position 3 later maps to inner position 1.
            position -= headerViews.size() + innerAdapter.getItemCount();
            return footerViews.keyAt(position);
        }

        position -= headerViews.size();
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap fixed views, so there is nothing to bind.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }

        position -= headerViews.size();
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (isHeaderType(viewType)) {
            return wrapInViewHolder(headerViews.get(viewType));
        }

        if (isFooterType(viewType)) {
            return wrapInViewHolder(footerViews.get(viewType));
        }

        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    private RecyclerView.ViewHolder wrapInViewHolder(View view) {
        // ViewHolder is abstract, so an empty anonymous subclass is created around the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }


    public void addHeaderView(View header) {
        // A view already present is not added again, but a full refresh is still sent.
        if (headerViews.indexOfValue(header) < 0) {
            headerViews.put(nextHeaderKey++, header);
        }

        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerViews.indexOfValue(footer) < 0) {
            footerViews.put(nextFooterKey++, footer);
        }

        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {

        int index = headerViews.indexOfValue(header);
        if (index < 0) {
            return;
        }

        // removeAt takes the array index found by indexOfValue, not the view-type key.
        headerViews.removeAt(index);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        int index = footerViews.indexOfValue(footer);
        if (index < 0) {
            return;
        }

        footerViews.removeAt(index);
        notifyDataSetChanged();
    }

    private boolean isHeaderPosition(int position) {
        return position < headerViews.size();
    }

    private boolean isHeaderType(int viewType) {
        return headerViews.indexOfKey(viewType) >= 0;
    }

    private boolean isFooterPosition(int position) {
        return position >= (headerViews.size() + innerAdapter.getItemCount());
    }

    private boolean isFooterType(int viewType) {
        return footerViews.indexOfKey(viewType) >= 0;
    }

    // Headers and footers take the whole row in a grid
    public void attachToRecyclerView(final RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isHeaderOrFooter =
                            isHeaderPosition(position) || isFooterPosition(position);
                    // With a span count of 3, each header or footer takes 3 spans and every inner
                    // row takes 1.
                    return isHeaderOrFooter ? layoutManager.getSpanCount() : 1;
                }
            });
        }
    }

}
