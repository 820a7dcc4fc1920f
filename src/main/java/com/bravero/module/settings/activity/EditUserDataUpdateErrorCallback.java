/*
 * RxJava error callback for an update request. Each error is cast to Throwable and handed to
 * EditUserDataActivity.onUpdateError, with the activity and ProgressDialog captured by create.
 */
package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

import rx.functions.Action1;

final class EditUserDataUpdateErrorCallback implements Action1 {

    private final EditUserDataActivity activity;
    private final ProgressDialog dialog;

    private EditUserDataUpdateErrorCallback(EditUserDataActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static Action1 create(EditUserDataActivity activity, ProgressDialog dialog) {
        return new EditUserDataUpdateErrorCallback(activity, dialog);
    }

    @Override
    public void call(Object err) {
        // The dialog is passed along and not dismissed here, so any dismissal on failure is left
        // to onUpdateError.
        EditUserDataActivity.onUpdateError(activity, dialog, (Throwable) err);
    }
}
