/*
 * Dialog button listener bound to one LiveRecordActivity. It passes that activity, the dialog and
 * Android's which value to LiveRecordActivity._lambda$showPermissionView$23.
 */
package com.bravero.module.live.activity;

import android.content.DialogInterface;

final class ShowPermissionDialogClick implements DialogInterface.OnClickListener {
    private final LiveRecordActivity activity;

    private ShowPermissionDialogClick(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static DialogInterface.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // A new listener per call; the activity is captured once.
        return new ShowPermissionDialogClick(liveRecordActivity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // i is the clicked button or item index as Android reports it, passed on unchanged.
        LiveRecordActivity._lambda$showPermissionView$23(this.activity, dialogInterface, i);
    }
}
