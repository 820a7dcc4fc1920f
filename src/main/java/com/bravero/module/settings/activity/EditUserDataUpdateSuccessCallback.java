/*
 * RxJava success callback that forwards each emitted value to
 * EditUserDataActivity.onUpdateSuccess. It passes along the activity and ProgressDialog captured
 * by create.
 */
package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

import rx.functions.Action1;

final class EditUserDataUpdateSuccessCallback implements Action1 {

    private final EditUserDataActivity activity;
    private final ProgressDialog dialog;

    private EditUserDataUpdateSuccessCallback(EditUserDataActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static Action1 create(EditUserDataActivity activity, ProgressDialog dialog) {
        return new EditUserDataUpdateSuccessCallback(activity, dialog);
    }

    @Override
    public void call(Object res) {
        // No cast is made, so a value of any type, null included, reaches the handler; the dialog
        // is not touched here.
        EditUserDataActivity.onUpdateSuccess(activity, dialog, res);
    }
}
