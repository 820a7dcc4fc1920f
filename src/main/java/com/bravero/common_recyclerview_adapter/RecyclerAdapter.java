package com.bravero.common_recyclerview_adapter;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

/**
 * What grid layouts and item decorations ask of a view-object adapter.
 */
public interface RecyclerAdapter {
    int getItemCount();

    ViewObject getViewObject(int position);
}
