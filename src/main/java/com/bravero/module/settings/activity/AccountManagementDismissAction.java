package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

import d.c.b_2;

/**
 * Unlike the TimeAccountInfo counterpart, this dismisses the dialog directly without calling into
 * the activity. A null dialog throws.
 */
final class AccountManagementDismissAction implements b_2 {

    private final ProgressDialog dialog;

    private AccountManagementDismissAction(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public static b_2 create(ProgressDialog dialog) {
        return new AccountManagementDismissAction(dialog);
    }

    @Override public void a() {
        dialog.dismiss();
    }
}
