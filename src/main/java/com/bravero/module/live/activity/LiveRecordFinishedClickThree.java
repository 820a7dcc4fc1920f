/*
 * Click listener bound to one LiveRecordActivity. Each click hands that activity and the clicked
 * view to LiveRecordActivity._lambda$liveRecordFinishedProfession$34.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class LiveRecordFinishedClickThree implements View.OnClickListener {
    private final LiveRecordActivity activity;

    private LiveRecordFinishedClickThree(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static View.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // A new listener per call, with no null check on the activity.
        return new LiveRecordFinishedClickThree(liveRecordActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LiveRecordActivity._lambda$liveRecordFinishedProfession$34(this.activity, view);
    }
}
