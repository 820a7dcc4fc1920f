/*
 * Shared dismiss listener that sets the DisplaySettings font-size first-init flag to true when a
 * dialog closes; FontSizeDialog attaches it.
 */
package com.bravero.module.settings.dialog;

import android.content.DialogInterface;

import com.bravero.module.settings.display.DisplaySettings;

final class DismissListener implements DialogInterface.OnDismissListener {

    private static final DismissListener instance = new DismissListener();

    private DismissListener() { }

    public static DialogInterface.OnDismissListener getInstance() {
        return instance;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        // Writes only while the flag is still false, so repeated dismissals make no further
        // writes.
        if (!DisplaySettings.getInstance().isFontSizeFirstInit())
            DisplaySettings.getInstance().setFontSizeFirstInit(true);
    }
}
