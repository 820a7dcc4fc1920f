/*
 * Zero-argument RxJava action that dismisses the ProgressDialog given to create each time the
 * stream invokes it.
 */
package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

import rx.functions.Action0;

final class DismissDialogAction implements Action0 {

    private final ProgressDialog dialog;

    private DismissDialogAction(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public static Action0 create(ProgressDialog dialog) {
        return new DismissDialogAction(dialog);
    }

    @Override
    public void call() {
        dialog.dismiss();
    }
}
