/*
 * Pads every row by the same amount on the left and right and sets vertical gaps by position. The
 * first row gets firstItemTop above it, later rows get topSpacing, and the final adapter row also
 * gets lastItemBottom below it.
 */
package com.market.bee.widget.recyclerview.ItemDecorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing = 0;
    private int topSpacing = 0;
    private int firstItemTop = 0;
    private int lastItemBottom = 0;

    public EdgeSpacingDecoration(int horizontalSpacing, int topSpacing, int firstItemTop, int lastItemBottom) {
        this.horizontalSpacing = horizontalSpacing;
        this.topSpacing = topSpacing;
        this.firstItemTop = firstItemTop;
        this.lastItemBottom = lastItemBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);

        if (itemPosition == 0) {
            outRect.set(horizontalSpacing, firstItemTop, horizontalSpacing, 0);
        } else {
            // Example: with 4 items, position 3 gets topSpacing above and lastItemBottom below,
            // while positions 1 and 2 get no bottom offset. Without an adapter, no row gets a
            // bottom offset.
            int bottom = parent.getAdapter() != null && itemPosition == parent.getAdapter().getItemCount() - 1 ? lastItemBottom : 0;
            outRect.set(horizontalSpacing, topSpacing, horizontalSpacing, bottom);
        }
    }
}
