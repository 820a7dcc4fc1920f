/*
 * Forwards dialog key events to MyMaterialActivity.onDialogKey with the activity fixed at
 * creation. Its return value goes back to Android, where true consumes the key event and stops the
 * dialog's default key handling.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MyMaterialKeyListener implements DialogInterface.OnKeyListener {

    private final MyMaterialActivity activity;

    private MyMaterialKeyListener(MyMaterialActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnKeyListener create(MyMaterialActivity activity) {
        return new MyMaterialKeyListener(activity);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return MyMaterialActivity.onDialogKey(this.activity, dialog, keyCode, event);
    }

}
