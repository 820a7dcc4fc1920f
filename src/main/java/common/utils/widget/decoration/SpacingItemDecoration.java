package common.utils.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a list or grid: horizontalSpacing between neighbours in a row,
 * verticalSpacing between rows, and the four edge spacings around the whole list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int leftEdge;
    private final int topEdge;
    private final int rightEdge;
    private final int bottomEdge;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this(horizontalSpacing, verticalSpacing, 0, 0, 0, 0);
    }

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing, int leftEdge, int topEdge,
                                 int rightEdge, int bottomEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.leftEdge = leftEdge;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION || count == 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int column = position % spanCount;
            int row = position / spanCount;
            int lastRow = (count - 1) / spanCount;
            outRect.left = column == 0 ? leftEdge : horizontalSpacing / 2;
            outRect.right = column == spanCount - 1 ? rightEdge : horizontalSpacing - horizontalSpacing / 2;
            outRect.top = row == 0 ? topEdge : verticalSpacing;
            outRect.bottom = row == lastRow ? bottomEdge : 0;
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.left = position == 0 ? leftEdge : horizontalSpacing;
            outRect.right = position == count - 1 ? rightEdge : 0;
            outRect.top = topEdge;
            outRect.bottom = bottomEdge;
        } else {
            outRect.left = leftEdge;
            outRect.right = rightEdge;
            outRect.top = position == 0 ? topEdge : verticalSpacing;
            outRect.bottom = position == count - 1 ? bottomEdge : 0;
        }
    }
}
