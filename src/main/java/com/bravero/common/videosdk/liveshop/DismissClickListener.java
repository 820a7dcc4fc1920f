/*
 * Close-button click handler that dismisses whatever window the manager's popupWindow field holds
 * at the moment of the click.
 */
package com.bravero.common.videosdk.liveshop;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    private final LiveProductPopupManager manager;

    private DismissClickListener(LiveProductPopupManager manager) {
        this.manager = manager;
    }

    public static View.OnClickListener create(LiveProductPopupManager manager) {
        return new DismissClickListener(manager);
    }

    @Override
    public void onClick(View view) {
        manager.popupWindow.dismiss();
    }
}
