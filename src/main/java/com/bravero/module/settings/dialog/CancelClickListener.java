/*
 * Click listener that dismisses the DebugVersionDialog it was made for; instances come only from
 * create.
 */
package com.bravero.module.settings.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private final DebugVersionDialog dialog;

    private CancelClickListener(DebugVersionDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DebugVersionDialog dialog) {
        return new CancelClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        // DebugVersionDialog.dismiss checks that the dialog is showing before closing it.
        dialog.dismiss();
    }
}
