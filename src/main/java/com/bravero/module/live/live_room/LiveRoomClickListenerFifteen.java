/*
 * View click listener that hands the clicked view and the captured LiveRoomActivity to the static
 * LiveRoomActivity._lambda$setContentView$15.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class LiveRoomClickListenerFifteen implements View.OnClickListener {
    private final LiveRoomActivity activity;

    private LiveRoomClickListenerFifteen(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    public static View.OnClickListener create(LiveRoomActivity liveRoomActivity) {
        return new LiveRoomClickListenerFifteen(liveRoomActivity);
    }

    @Override
    public void onClick(View view) {
        LiveRoomActivity._lambda$setContentView$15(this.activity, view);
    }
}
