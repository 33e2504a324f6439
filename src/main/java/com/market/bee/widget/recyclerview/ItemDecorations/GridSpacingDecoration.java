/*
 * Splits a horizontal spacing between grid columns so that every gap between neighbouring columns
 * equals spacing and the outer edges get none. It also adds topSpacing above every row after the
 * first. Columns are computed as position modulo spanCount, which holds when every item takes one
 * span.
 */
package com.market.bee.widget.recyclerview.ItemDecorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int topSpacing;
    private final int spanCount;

    public GridSpacingDecoration(int spacing, int topSpacing, int spanCount) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Falls back to the layout position when the adapter position is unknown; if neither is
        // known, no offsets are set.
        if (position == RecyclerView.NO_POSITION)
            position = parent.getChildLayoutPosition(view);
        if (position == RecyclerView.NO_POSITION)
            return;
        int column = position % spanCount;
        // Example with spacing 30 and 3 columns: column 0 gets left 0 and right 20, column 1 gets
        // 10 and 10, and column 2 gets 20 and 0, so each inner gap sums to 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount)
            outRect.top = topSpacing;
    }
}
