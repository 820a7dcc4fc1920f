package com.bravero.module.wemedia.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid of picked files inside a scrolling page: it lays out all its rows (the page scrolls, not
 * the grid).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
