/*
 * Extends RecyclerView so that any adapter passed to setAdapter is wrapped in a
 * HeaderFooterAdapter, and the base view displays that wrapper. Header and footer calls are
 * forwarded to the wrapper. An observer on the caller's adapter shifts each change notification by
 * the header count and re-sends it through the wrapper, which keeps inner positions aligned with
 * displayed positions. After inserts, removals and full changes, an optional empty view is shown
 * in place of this list when the caller's adapter contributes no rows.
 */
package com.market.bee.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FRecyclerView extends RecyclerView {

    /**
     * Shown instead of this list when updateEmptyView finds no inner rows; while it is null,
     * visibility is left untouched.
     */
    private View emptyView;

    /**
     * Wrapper handed to the base class; its header and footer views set the offset added to every
     * forwarded position.
     */
    private HeaderFooterAdapter headerFooterAdapter;

    /**
     * Adapter exactly as passed to setAdapter; the data observer is registered on it and is
     * unregistered before it is replaced.
     */
    private Adapter originalAdapter;

    // Forwards changes of the original adapter to the wrapping header/footer adapter
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (originalAdapter == null){
                return;
            }
            // When the caller passed a HeaderFooterAdapter itself, both fields point to the same
            // object and its own notifications already reach the base view, so forwarding them
            // would repeat each change.
            if (headerFooterAdapter != originalAdapter) {
                headerFooterAdapter.notifyDataSetChanged();
            }
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (originalAdapter == null){
                return;
            }
            if (headerFooterAdapter != originalAdapter) {
                // Inner position 0 is displayed after the headers, so with 2 headers an insert at
                // inner position 3 is reported at position 5.
                headerFooterAdapter.notifyItemRangeInserted(positionStart + getHeaderSize(), itemCount);
            }
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (originalAdapter == null){
                return;
            }
            if (headerFooterAdapter != originalAdapter) {
                headerFooterAdapter.notifyItemRangeRemoved(positionStart + getHeaderSize(), itemCount);
            }
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (originalAdapter == null)
                return;
            if (headerFooterAdapter != originalAdapter) {
                headerFooterAdapter.notifyItemMoved(fromPosition + getHeaderSize(), toPosition + getHeaderSize());
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (originalAdapter == null){
                return;
            }
            if (headerFooterAdapter != originalAdapter) {
                headerFooterAdapter.notifyItemRangeChanged(positionStart + getHeaderSize(), itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (originalAdapter == null){
                return;
            }
            if (headerFooterAdapter != originalAdapter) {
                headerFooterAdapter.notifyItemRangeChanged(positionStart + getHeaderSize(), itemCount, payload);
            }
        }
    };

    public FRecyclerView(Context context) {
        this(context, null);
    }

    public FRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts inner rows as the wrapper total minus headers and footers; with 2 headers, 1 footer
     * and a total of 3, the list is empty, so the empty view becomes visible and this view is set
     * to gone. Returns true without touching visibility when no empty view or no adapter is set.
     */
    public boolean updateEmptyView() {
        boolean empty = true;
        if (this.emptyView != null && this.getAdapter() != null) {
            empty = (this.getAdapter().getItemCount() - this.getHeaderSize() - this.getFooterSize()) == 0;
            this.emptyView.setVisibility( empty ? View.VISIBLE : View.GONE);
            this.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        return empty;
    }

    public int getHeaderSize() {
        return headerFooterAdapter.headerViews.size();
    }

    public int getFooterSize() {
        return headerFooterAdapter.footerViews.size();
    }

    /**
     * Does nothing until setAdapter has created the wrapper, so headers and footers must be added
     * after the adapter is set.
     */
    public void addHeaderView(View view) {
        if (headerFooterAdapter != null) headerFooterAdapter.addHeaderView(view);
    }
    public void addFooterView(View view) {
        if (headerFooterAdapter != null) headerFooterAdapter.addFooterView(view);
    }

    public void removeHeaderView(View view) {
        if (headerFooterAdapter != null) headerFooterAdapter.removeHeaderView(view);
    }

    public void removeFooterView(View view) {
        if (headerFooterAdapter != null) headerFooterAdapter.removeFooterView(view);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detach the observer from the previous adapter so that its later changes are no longer
        // forwarded to the new wrapper.
        if (this.originalAdapter != null) {
            this.originalAdapter.unregisterAdapterDataObserver(dataObserver);
            this.originalAdapter = null;
        }

        this.originalAdapter = adapter;

        if (adapter instanceof HeaderFooterAdapter) {
            headerFooterAdapter = (HeaderFooterAdapter) adapter;
        } else {
            headerFooterAdapter = new HeaderFooterAdapter(adapter);
        }
        // Installs the full-row span lookup only if a GridLayoutManager is already set, so the
        // layout manager must be assigned before the adapter for headers and footers to span whole
        // rows.
        headerFooterAdapter.attachToRecyclerView(this);

        super.setAdapter(headerFooterAdapter);
        // A null adapter still gets a wrapper but no observer.
        if (this.originalAdapter != null) {
            this.originalAdapter.registerAdapterDataObserver(dataObserver);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
