/*
 * Dialog click listener bound to one TimeAccountInfoActivity. It forwards the activity, the dialog
 * and the click index to the static _lambda$doPickPicture$5.
 */
package com.bravero.module.settings.activity;

import android.content.DialogInterface;

final class TimeAccountInfoPickPictureClickListener implements DialogInterface.OnClickListener {

    private final TimeAccountInfoActivity activity;

    private TimeAccountInfoPickPictureClickListener(TimeAccountInfoActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(TimeAccountInfoActivity activity) {
        return new TimeAccountInfoPickPictureClickListener(activity);
    }

    /**
     * Per DialogInterface, i is either the position of a clicked list item or a button constant
     * such as BUTTON_POSITIVE, and it is passed on unchanged.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        TimeAccountInfoActivity._lambda$doPickPicture$5(activity, dialogInterface, i);
    }
}
