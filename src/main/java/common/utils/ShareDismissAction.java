package common.utils;

import common.utils.widget.shareWindow.ShareDialog;

/**
 * Dismisses the dialog it was created with. It holds no activity, only that dialog.
 */
final class ShareDismissAction implements d.c.b_2 {
    private final ShareDialog shareWindow;

    private ShareDismissAction(final ShareDialog shareWindow) {
        this.shareWindow = shareWindow;
    }

    public static d.c.b_2 create(final ShareDialog shareWindow) {
        return new ShareDismissAction(shareWindow);
    }

    @Override
    public void a() {
        this.shareWindow.dismiss();
    }
}
