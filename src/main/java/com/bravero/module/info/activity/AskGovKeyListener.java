/*
 * Dialog key listener that forwards each key event, with the activity captured at creation, to
 * AskGovActivity.onKey and returns its result, which tells the dialog whether the key was
 * consumed.
 */
package com.bravero.module.info.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class AskGovKeyListener implements DialogInterface.OnKeyListener {
    private final AskGovActivity activity;
    private AskGovKeyListener(AskGovActivity ref) { activity = ref; }
    public static DialogInterface.OnKeyListener create(AskGovActivity activity) {
        return new AskGovKeyListener(activity);
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return AskGovActivity.onKey(activity, dialog, keyCode, event);
    }
}
