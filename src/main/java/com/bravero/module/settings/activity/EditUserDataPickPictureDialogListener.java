/*
 * Dialog click listener that forwards the dialog and the chosen index to
 * EditUserDataActivity.onPickPicture, together with the activity captured by create.
 */
package com.bravero.module.settings.activity;

import android.content.DialogInterface;

final class EditUserDataPickPictureDialogListener implements DialogInterface.OnClickListener {

    private final EditUserDataActivity activity;

    private EditUserDataPickPictureDialogListener(EditUserDataActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(EditUserDataActivity activity) {
        return new EditUserDataPickPictureDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Under Android's contract, which is either a list item position or a negative
        // DialogInterface BUTTON_ constant. It is passed through untouched.
        EditUserDataActivity.onPickPicture(activity, dialog, which);
    }
}
