package com.bravero.common_recyclerview_adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The name some callers use for {@link RecyclerViewAdapter}.
 */
public class ViewObjectAdapter extends RecyclerViewAdapter {
    public ViewObjectAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
