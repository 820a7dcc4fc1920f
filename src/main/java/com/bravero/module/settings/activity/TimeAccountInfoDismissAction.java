package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

import d.c.b_2;

/**
 * Holds only the dialog, not the activity. a() hands the dialog to the static
 * TimeAccountInfoActivity._lambda$updateUserInfo$9.
 */
final class TimeAccountInfoDismissAction implements b_2 {

    private final ProgressDialog dialog;

    private TimeAccountInfoDismissAction(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public static b_2 create(ProgressDialog dialog) {
        return new TimeAccountInfoDismissAction(dialog);
    }

    @Override public void a() {
        TimeAccountInfoActivity._lambda$updateUserInfo$9(dialog);
    }
}
