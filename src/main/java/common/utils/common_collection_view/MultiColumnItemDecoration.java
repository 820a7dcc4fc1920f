/*
 * Adds horizontal side margins to grid items that share a row with other items in a RecyclerView.
 * getItemOffsets looks up the item's view object from the adapter and skips items that have no
 * margin or fill the whole row. For the rest, applyOffsets finds the item's column by counting
 * back to the nearest full-width or missing view object.
 */
package common.utils.common_collection_view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class MultiColumnItemDecoration extends RecyclerView.ItemDecoration {
    private com.bravero.common_recyclerview_adapter.RecyclerAdapter adapter;
    private int spanCount = 1;

    public MultiColumnItemDecoration(com.bravero.common_recyclerview_adapter.RecyclerAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(adapter == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        com.bravero.common_recyclerview_adapter.view_object.ViewObject currentVO = adapter.getViewObject(position);
        if(currentVO == null || currentVO.getSideMarginForMultiColumn() == 0) {
            return;
        }

        // Full-width items get no side margin.
        if(currentVO.getSpanSize() == spanCount) {
            return;
        }

        applyOffsets(position, currentVO.getSideMarginForMultiColumn(), outRect);
    }

    private void applyOffsets(int position, int offset, Rect outRect) {
        int firstMultiColumnPos = -1;
        for(int i = position - 1; i >= 0; --i) {
            com.bravero.common_recyclerview_adapter.view_object.ViewObject vo = adapter.getViewObject(i);
            if(vo == null || vo.getSpanSize() == spanCount) {
                firstMultiColumnPos = i;
                break;
            }
        }
        // relativePos counts the items since that boundary. firstMultiColumnPos stays -1 when no
        // boundary is found, so position 5 with spanCount 2 gives 5 - (-1) - 1 = 5, and 5 % 2 = 1
        // is the last column, which gets only a right margin.
        int relativePos = position - firstMultiColumnPos - 1;
        if(relativePos % spanCount == 0) {
            outRect.set(offset, 0, 0, 0);
        } else if(relativePos % spanCount == spanCount - 1) {
            outRect.set(0, 0, offset, 0);
        } else {
            // Middle columns split the margin across both sides. Integer division drops an odd
            // unit, so offset 5 gives 2 on each side.
            outRect.set(offset / 2, 0, offset / 2, 0);
        }
    }
}
