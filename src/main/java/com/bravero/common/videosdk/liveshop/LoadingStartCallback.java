package com.bravero.common.videosdk.liveshop;

import android.view.View;

/**
 * First callback passed to fetchProducts. It hides the loading and no-network views, then shows
 * the cached products, or the empty view when the cache is empty.
 */
final class LoadingStartCallback implements rx.functions.Action0 {

    private final LiveProductPopupManager manager;

    private LoadingStartCallback(LiveProductPopupManager manager) {
        this.manager = manager;
    }

    public static rx.functions.Action0 create(LiveProductPopupManager manager) {
        return new LoadingStartCallback(manager);
    }

    @Override
    public void call() {
        manager.loadingLayout.setVisibility(View.GONE);
        manager.noNetLayout.setVisibility(View.GONE);
        // Reads the repository cache rather than a passed value, so the cache must be filled
        // before a() runs.
        if (LiveProductRepository.getCachedProducts().size() > 0) {
            manager.emptyLayout.setVisibility(View.GONE);
            manager.productAdapter.setProducts(LiveProductRepository.getCachedProducts());
        } else {
            manager.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
