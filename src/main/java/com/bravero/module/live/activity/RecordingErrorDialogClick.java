/*
 * Dialog button listener bound to one LiveRecordActivity. It passes that activity, the dialog and
 * the which value Android supplies to LiveRecordActivity._lambda$recordingError$38.
 */
package com.bravero.module.live.activity;

import android.content.DialogInterface;

final class RecordingErrorDialogClick implements DialogInterface.OnClickListener {
    private final LiveRecordActivity activity;

    private RecordingErrorDialogClick(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static DialogInterface.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // A new listener per call; the activity is captured once and never changes.
        return new RecordingErrorDialogClick(liveRecordActivity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // i identifies the clicked button or item as Android reports it, forwarded without checks.
        LiveRecordActivity._lambda$recordingError$38(this.activity, dialogInterface, i);
    }
}
