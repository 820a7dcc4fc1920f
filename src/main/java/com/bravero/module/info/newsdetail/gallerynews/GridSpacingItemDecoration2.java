/*
 * Adds spacing around the cells of a grid RecyclerView. Every cell gets the same top and bottom
 * space. Cells that start a row add the side space on the left and the middle space on the right,
 * and the other cells add the side space on the right.
 */
package com.bravero.module.info.newsdetail.gallerynews;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {

    private int topSpace;
    private int bottomSpace;
    //左右边间距
    private int sideSpace;
    //中间间距
    private int middleSpace;

    public GridSpacingItemDecoration2(int topSpace, int bottomSpace, int sideSpace, int middleSpace) {
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.sideSpace = sideSpace;
        this.middleSpace = middleSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomSpace;
        int position = parent.getChildLayoutPosition(view);
        // With 2 spans, positions 0, 2 and 4 start a row. Without a GridLayoutManager the span
        // count is -1, and since any position % -1 is 0, every cell takes this branch.
        if (position % getSpanCount(parent) == 0) {
            //偶数位，代表左边第一个
            outRect.top = topSpace;
            outRect.left = sideSpace;
            outRect.right = middleSpace;
        } else {
            //奇数位，右侧第一个
            outRect.top = topSpace;
            outRect.right = sideSpace;
        }
    }

    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }


}
