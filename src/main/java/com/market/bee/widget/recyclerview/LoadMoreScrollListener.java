/*
 * Calls onVisibleRangeChanged while the list is being dragged or is settling and the last item of
 * a LinearLayoutManager list is completely visible. The scroll state from onScrollStateChanged and
 * the values read in onScrolled are kept in fields between callbacks.
 */
package com.market.bee.widget.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private int firstVisibleItem;
    private int lastVisibleItem;
    private RecyclerView.LayoutManager layoutManager;
    private boolean isScrolling = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        this.isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // With other layout managers, the fields keep their previous values, which start at 0.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = recyclerView.getLayoutManager();
            // firstVisibleItem here stores the layout manager's item count, not a position.
            this.firstVisibleItem = layoutManager.getItemCount();
            this.lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }

        if (this.isScrolling) {
            // Example: with 20 items, the hook fires once position 19 is completely visible and
            // receives 20 and 19; it fires again on each later scroll callback while that stays
            // true.
            if (this.firstVisibleItem != this.lastVisibleItem && this.lastVisibleItem == this.firstVisibleItem - 1) {
                onVisibleRangeChanged(this.firstVisibleItem, this.lastVisibleItem);
            }
        }
    }

    protected abstract void onVisibleRangeChanged(int firstVisibleItem, int lastVisibleItem);
}
