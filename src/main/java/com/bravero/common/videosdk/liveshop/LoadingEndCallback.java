/*
 * Second callback passed to fetchProducts. When called, it hides the loading view and shows the
 * no-network view of the manager's current layout.
 */
package com.bravero.common.videosdk.liveshop;

import android.view.View;

final class LoadingEndCallback implements rx.functions.Action0 {

    private final LiveProductPopupManager manager;

    private LoadingEndCallback(LiveProductPopupManager manager) {
        this.manager = manager;
    }

    public static rx.functions.Action0 create(LiveProductPopupManager manager) {
        return new LoadingEndCallback(manager);
    }

    @Override
    public void call() {
        manager.loadingLayout.setVisibility(View.GONE);
        manager.noNetLayout.setVisibility(View.VISIBLE);
    }
}
