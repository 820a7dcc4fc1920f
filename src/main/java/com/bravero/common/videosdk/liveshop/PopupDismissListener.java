/*
 * Clears the manager's popupWindow reference when the window is dismissed, so the manager holds no
 * closed window and the next show builds a fresh one.
 */
package com.bravero.common.videosdk.liveshop;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final LiveProductPopupManager manager;

    private PopupDismissListener(LiveProductPopupManager manager) {
        this.manager = manager;
    }

    public static PopupWindow.OnDismissListener create(LiveProductPopupManager manager) {
        return new PopupDismissListener(manager);
    }

    @Override
    public void onDismiss() {
        manager.popupWindow = null;
    }
}
