/*
 * Action0 that dismisses the ProgressDialog given to create each time call runs. It holds no
 * activity reference.
 */
package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

import rx.functions.Action0;

final class AccountManagementDismissAction implements Action0 {

    private final ProgressDialog dialog;

    private AccountManagementDismissAction(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Each call wraps the given dialog in a new action, and that dialog stays fixed for the
     * action's lifetime.
     */
    public static Action0 create(ProgressDialog dialog) {
        return new AccountManagementDismissAction(dialog);
    }

    @Override public void call() {
        dialog.dismiss();
    }
}
