package com.bravero.module.live.list_components.LiveListItemView.view_object;

/**
 * Captures both the item and its holder at creation, so call() later acts on that same holder object,
 * whatever row it shows by then.
 */
final class DeferredHolderAction implements rx.functions.Action0 {
    private final LiveListItemViewObject item;
    private final LiveListItemViewObject.ContentViewHolder holder;

    private DeferredHolderAction(LiveListItemViewObject item, LiveListItemViewObject.ContentViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    public static rx.functions.Action0 create(LiveListItemViewObject item, LiveListItemViewObject.ContentViewHolder holder) {
        return new DeferredHolderAction(item, holder);
    }

    @Override
    public void call() {
        LiveListItemViewObject.onBookToggled(item, holder);
    }
}
