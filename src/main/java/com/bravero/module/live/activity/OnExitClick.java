/*
 * Click listener bound to one LiveRecordActivity. Each click passes that activity and the clicked
 * view to LiveRecordActivity._lambda$onExit$27.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class OnExitClick implements View.OnClickListener {
    private final LiveRecordActivity activity;

    private OnExitClick(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static View.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // A separate listener per call, with no null check on the activity.
        return new OnExitClick(liveRecordActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LiveRecordActivity._lambda$onExit$27(this.activity, view);
    }
}
