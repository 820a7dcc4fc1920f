package com.bravero.common_recyclerview_adapter;

import android.support.v7.widget.RecyclerView;

import com.bravero.common_recyclerview_adapter.c.AdapterDelegateManager;

/**
 * The name some callers use for {@link RecyclerViewAdapter}.
 */
public class CommonRecyclerViewAdapter extends RecyclerViewAdapter {
    public CommonRecyclerViewAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public CommonRecyclerViewAdapter(RecyclerView recyclerView, AdapterDelegateManager adapterDelegateManager) {
        super(recyclerView, adapterDelegateManager);
    }
}
