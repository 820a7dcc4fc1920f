/*
 * Connects LiveProductAdapter's change callback to a ShowWindowActivity. Every onProductsChanged
 * notification triggers loadProducts on the activity captured in create.
 */
package com.bravero.module.live.activity;

import com.bravero.common.videosdk.liveshop.LiveProductAdapter;

final class ShowWindowProductListener implements LiveProductAdapter.OnProductActionListener {
    private final ShowWindowActivity activity;

    private ShowWindowProductListener(ShowWindowActivity showWindowActivity) {
        this.activity = showWindowActivity;
    }

    public static LiveProductAdapter.OnProductActionListener create(ShowWindowActivity showWindowActivity) {
        return new ShowWindowProductListener(showWindowActivity);
    }

    @Override // com.bravero.common.videosdk.liveshop.LiveProductAdapter.OnProductActionListener
    public void onProductsChanged() {
        // Notifications are not merged, so three changes in a row cause three separate
        // loadProducts calls.
        this.activity.loadProducts();
    }
}
