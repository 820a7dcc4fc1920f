/*
 * Dialog click listener that forwards each click to LiveRoomActivity._lambda$null$32, along with
 * the activity captured at creation.
 */
package com.bravero.module.live.live_room;

import android.content.DialogInterface;

final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    private final LiveRoomActivity activity;

    private ActivityDialogClickListener(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    public static DialogInterface.OnClickListener create(LiveRoomActivity liveRoomActivity) {
        return new ActivityDialogClickListener(liveRoomActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the clicked button index are passed through unchanged, so any check of
        // which button was pressed happens in the target method.
        LiveRoomActivity._lambda$null$32(this.activity, dialogInterface, i);
    }
}
