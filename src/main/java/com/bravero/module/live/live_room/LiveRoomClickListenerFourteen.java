/*
 * View click listener that passes the clicked view, together with the LiveRoomActivity given to
 * create, to the static LiveRoomActivity._lambda$setContentView$14.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class LiveRoomClickListenerFourteen implements View.OnClickListener {
    private final LiveRoomActivity activity;

    private LiveRoomClickListenerFourteen(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    public static View.OnClickListener create(LiveRoomActivity liveRoomActivity) {
        return new LiveRoomClickListenerFourteen(liveRoomActivity);
    }

    @Override
    public void onClick(View view) {
        LiveRoomActivity._lambda$setContentView$14(this.activity, view);
    }
}
