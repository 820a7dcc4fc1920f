/*
 * Dialog button listener bound to one LiveRecordActivity. It passes that activity, the dialog and
 * the which value from Android unchanged to LiveRecordActivity._lambda$onError$26.
 */
package com.bravero.module.live.activity;

import android.content.DialogInterface;

final class OnErrorDialogClickThree implements DialogInterface.OnClickListener {
    private final LiveRecordActivity activity;

    private OnErrorDialogClickThree(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static DialogInterface.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // A new listener per call; the activity is fixed at creation.
        return new OnErrorDialogClickThree(liveRecordActivity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // i is the button or item index Android reports for the click, forwarded without checking.
        LiveRecordActivity._lambda$onError$26(this.activity, dialogInterface, i);
    }
}
