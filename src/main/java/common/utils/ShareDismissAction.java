/*
 * Rx Action0 that dismisses the ShareDialog given to create each time it is called; one instance
 * is bound to exactly one dialog.
 */
package common.utils;

import common.utils.widget.shareWindow.ShareDialog;

final class ShareDismissAction implements rx.functions.Action0 {
    private final ShareDialog shareWindow;

    private ShareDismissAction(final ShareDialog shareWindow) {
        this.shareWindow = shareWindow;
    }

    public static rx.functions.Action0 create(final ShareDialog shareWindow) {
        return new ShareDismissAction(shareWindow);
    }

    @Override
    public void call() {
        this.shareWindow.dismiss();
    }
}
