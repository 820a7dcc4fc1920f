/*
 * Dialog button listener bound to one LiveRecordActivity. It forwards that activity, the dialog
 * and the which value to LiveRecordActivity._lambda$onError$25.
 */
package com.bravero.module.live.activity;

import android.content.DialogInterface;

final class OnErrorDialogClickTwo implements DialogInterface.OnClickListener {
    private final LiveRecordActivity activity;

    private OnErrorDialogClickTwo(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static DialogInterface.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // A new listener per call; the activity is fixed at creation.
        return new OnErrorDialogClickTwo(liveRecordActivity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // i is Android's which value for the clicked button or item, passed on unchanged.
        LiveRecordActivity._lambda$onError$25(this.activity, dialogInterface, i);
    }
}
