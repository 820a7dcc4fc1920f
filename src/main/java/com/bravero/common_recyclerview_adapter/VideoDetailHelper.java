package com.bravero.common_recyclerview_adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The name some callers use for {@link RecyclerViewAdapter}.
 */
public class VideoDetailHelper extends RecyclerViewAdapter {
    public VideoDetailHelper(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
