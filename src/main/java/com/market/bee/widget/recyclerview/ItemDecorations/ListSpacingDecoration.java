package com.market.bee.widget.recyclerview.ItemDecorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    private int columnWidthA = -1;
    private int columnWidthB = -1;

    private int verticalSpacing = 0;
    private int leftSpacing = 0;

    public ListSpacingDecoration(int leftSpacing, int verticalSpacing) {
        // Zero or negative leftSpacing is stored as 0, and that value is used as the left offset
        // of every item after the first.
        this.leftSpacing = leftSpacing <= 0 ? 0 : leftSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);

        // Every item gets verticalSpacing above and below, so neighbouring items end up twice
        // verticalSpacing apart.
        if (itemPosition == 0) {
            outRect.set(0, verticalSpacing, 0, verticalSpacing);
        } else {
            outRect.set(leftSpacing, verticalSpacing, 0, verticalSpacing);
        }
    }
}
