package com.bravero.common_recyclerview_adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The name some callers use for {@link RecyclerViewAdapter}.
 */
public class HorizontalRecyclerViewAdapter extends RecyclerViewAdapter {
    public HorizontalRecyclerViewAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
