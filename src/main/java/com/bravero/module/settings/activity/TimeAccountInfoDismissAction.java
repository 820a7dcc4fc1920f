package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

import rx.functions.Action0;

/**
 * Holds only the dialog, not the activity. call() hands the dialog to the static
 * TimeAccountInfoActivity._lambda$updateUserInfo$9.
 */
final class TimeAccountInfoDismissAction implements Action0 {

    private final ProgressDialog dialog;

    private TimeAccountInfoDismissAction(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public static Action0 create(ProgressDialog dialog) {
        return new TimeAccountInfoDismissAction(dialog);
    }

    @Override public void call() {
        TimeAccountInfoActivity._lambda$updateUserInfo$9(dialog);
    }
}
