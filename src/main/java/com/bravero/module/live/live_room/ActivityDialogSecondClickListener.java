/*
 * Dialog click listener that forwards each click to LiveRoomActivity._lambda$null$33, together
 * with the captured activity.
 */
package com.bravero.module.live.live_room;

import android.content.DialogInterface;

final class ActivityDialogSecondClickListener implements DialogInterface.OnClickListener {
    private final LiveRoomActivity activity;

    private ActivityDialogSecondClickListener(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    public static DialogInterface.OnClickListener create(LiveRoomActivity liveRoomActivity) {
        return new ActivityDialogSecondClickListener(liveRoomActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Both the dialog and the button index go through unchanged, so this listener can be
        // attached to any dialog button without its own checks.
        LiveRoomActivity._lambda$null$33(this.activity, dialogInterface, i);
    }
}
