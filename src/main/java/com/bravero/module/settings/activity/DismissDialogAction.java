package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

import d.c.b_2;

/**
 * Dismisses only the dialog given at creation, so each dialog needs its own instance.
 */
final class DismissDialogAction implements b_2 {

    private final ProgressDialog dialog;

    private DismissDialogAction(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public static b_2 create(ProgressDialog dialog) {
        return new DismissDialogAction(dialog);
    }

    @Override
    public void a() {
        dialog.dismiss();
    }
}
