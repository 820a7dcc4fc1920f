/*
 * Dialog key listener that forwards the dialog, key code and key event to
 * FeedbackActivity.onDialogKey, with the activity captured by create.
 */
package com.bravero.module.settings.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class FeedbackKeyListener implements DialogInterface.OnKeyListener {

    private final FeedbackActivity activity;

    private FeedbackKeyListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnKeyListener create(FeedbackActivity activity) {
        return new FeedbackKeyListener(activity);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The handler's result is returned unchanged. Android treats true as consumed, so the key
        // then skips the dialog's default handling, such as dismissing on back.
        return FeedbackActivity.onDialogKey(activity, dialog, keyCode, event);
    }
}
