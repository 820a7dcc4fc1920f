/*
 * View click listener that passes the clicked view and the LiveRoomActivity bound at creation to
 * the static LiveRoomActivity._lambda$setContentView$8.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class ActivityViewClickListener implements View.OnClickListener {
    private final LiveRoomActivity activity;

    private ActivityViewClickListener(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    public static View.OnClickListener create(LiveRoomActivity liveRoomActivity) {
        return new ActivityViewClickListener(liveRoomActivity);
    }

    @Override
    public void onClick(View view) {
        LiveRoomActivity._lambda$setContentView$8(this.activity, view);
    }
}
