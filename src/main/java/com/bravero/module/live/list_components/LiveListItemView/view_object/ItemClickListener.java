package com.bravero.module.live.list_components.LiveListItemView.view_object;

import android.view.View;

/**
 * Row click listener that forwards the click and view to
 * LiveListItemViewObject.onItemClick for its own item.
 */
final class ItemClickListener implements View.OnClickListener {
    private final LiveListItemViewObject item;

    private ItemClickListener(LiveListItemViewObject item) {
        this.item = item;
    }

    public static View.OnClickListener create(LiveListItemViewObject item) {
        return new ItemClickListener(item);
    }

    @Override
    public void onClick(View view) {
        LiveListItemViewObject.onItemClick(item, view);
    }
}
