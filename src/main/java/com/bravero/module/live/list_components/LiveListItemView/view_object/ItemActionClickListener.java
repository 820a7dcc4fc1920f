package com.bravero.module.live.list_components.LiveListItemView.view_object;

import android.view.View;

/**
 * Click listener routed to onShareClick. It carries only the item, with no holder or
 * topic.
 */
final class ItemActionClickListener implements View.OnClickListener {
    private final LiveListItemViewObject item;

    private ItemActionClickListener(LiveListItemViewObject item) {
        this.item = item;
    }

    public static View.OnClickListener create(LiveListItemViewObject item) {
        return new ItemActionClickListener(item);
    }

    @Override
    public void onClick(View view) {
        LiveListItemViewObject.onShareClick(item, view);
    }
}
