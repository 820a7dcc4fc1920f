/*
 * View click listener that holds a ShareDialog and its ShareManager. On each click it passes both,
 * plus the clicked view, to CommonWebViewActivity.closePoster. It keeps no activity reference,
 * only the two share objects given to create, and each instance stays bound to that one dialog.
 */
package common.utils;

import android.view.View;

import common.utils.widget.shareWindow.ShareDialog;
import common.utils.widget.shareWindow.ShareManager;

final class PosterClickListener implements View.OnClickListener {
    private final ShareDialog shareWindow;

    private final ShareManager shareManager;

    private PosterClickListener(final ShareDialog shareWindow, final ShareManager shareManager) {
        this.shareWindow = shareWindow;
        this.shareManager = shareManager;
    }

    public static View.OnClickListener create(final ShareDialog shareWindow, final ShareManager shareManager) {
        return new PosterClickListener(shareWindow, shareManager);
    }

    @Override
    public void onClick(final View v) {
        CommonWebViewActivity.closePoster(this.shareWindow, this.shareManager, v);
    }
}
