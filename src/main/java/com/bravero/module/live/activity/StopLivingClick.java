/*
 * Click listener bound to one LiveRecordActivity. Each click passes that activity and the clicked
 * view to LiveRecordActivity._lambda$stopLiving$28.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class StopLivingClick implements View.OnClickListener {
    private final LiveRecordActivity activity;

    private StopLivingClick(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static View.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // Builds a separate listener on each call, with no null check on the activity.
        return new StopLivingClick(liveRecordActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LiveRecordActivity._lambda$stopLiving$28(this.activity, view);
    }
}
