/*
 * A single shared instance suffices because the listener holds no state; each dismissal is
 * forwarded to ViewerInfoDialog.onDialogDismiss with the dismissed dialog interface.
 */
package com.bravero.module.live.video_player;

import android.content.DialogInterface;

final class ViewerDismissListener implements DialogInterface.OnDismissListener {
    private static final ViewerDismissListener INSTANCE = new ViewerDismissListener();

    private ViewerDismissListener() {
    }

    public static DialogInterface.OnDismissListener getListener() {
        return INSTANCE;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ViewerInfoDialog.onDialogDismiss(dialog);
    }
}
