/*
 * Spaces cells in a two-column grid: every cell gets the same bottom gap and a side gap toward the
 * neighbouring column.
 */
package com.bravero.module.info.news_list_ui.GovAffView.GovAffHallView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int bottomOffset;
    private int extraOffset;
    private int sideOffset;

    public GridItemDecoration(int bottomOffset, int extraOffset, int sideOffset) {
        this.bottomOffset = bottomOffset;
        this.extraOffset = extraOffset;
        this.sideOffset = sideOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Positions 0 and 2 get right = sideOffset, and positions 1 and 3 get left = sideOffset. A
        // NO_POSITION of -1 gives -1 % 2 == -1 in Java, so it takes the left offset, like a
        // right-column cell.
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = bottomOffset;
        // Two columns: even positions are on the left, odd ones on the right
        if (position % 2 == 0)
            outRect.right = sideOffset;
        else
            outRect.left = sideOffset;
    }
}
