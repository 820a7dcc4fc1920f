/*
 * Routes a dialog's key events to MaterialUploadActivity.onDialogKey with the activity fixed at
 * creation. The returned boolean goes back to Android, where true marks the event as consumed and
 * stops the default handling.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MaterialDialogKeyListener implements DialogInterface.OnKeyListener {

    private final MaterialUploadActivity activity;

    private MaterialDialogKeyListener(MaterialUploadActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnKeyListener create(MaterialUploadActivity activity) {
        return new MaterialDialogKeyListener(activity);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return MaterialUploadActivity.onDialogKey(this.activity, dialog, keyCode, event);
    }

}
