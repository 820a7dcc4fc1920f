package com.bravero.module.live.list_components.LiveListItemView.view_object;

import android.view.View;

/**
 * A further click listener for the item, routed to onAuthorClick rather than the row
 * handler.
 */
final class ItemExtraClickListener implements View.OnClickListener {
    private final LiveListItemViewObject item;

    private ItemExtraClickListener(LiveListItemViewObject item) {
        this.item = item;
    }

    public static View.OnClickListener create(LiveListItemViewObject item) {
        return new ItemExtraClickListener(item);
    }

    @Override
    public void onClick(View view) {
        LiveListItemViewObject.onAuthorClick(item, view);
    }
}
