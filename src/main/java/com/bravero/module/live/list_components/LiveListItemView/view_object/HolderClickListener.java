package com.bravero.module.live.list_components.LiveListItemView.view_object;

import android.view.View;

/**
 * Carries the holder as well as the item, so onBookClick can reach the views of the
 * row that was clicked.
 */
final class HolderClickListener implements View.OnClickListener {
    private final LiveListItemViewObject item;
    private final LiveListItemViewObject.ContentViewHolder holder;

    private HolderClickListener(LiveListItemViewObject item, LiveListItemViewObject.ContentViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    public static View.OnClickListener create(LiveListItemViewObject item, LiveListItemViewObject.ContentViewHolder holder) {
        return new HolderClickListener(item, holder);
    }

    @Override
    public void onClick(View view) {
        LiveListItemViewObject.onBookClick(item, holder, view);
    }
}
