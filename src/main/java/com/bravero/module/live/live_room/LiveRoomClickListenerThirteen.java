/*
 * View click listener that passes the clicked view, together with the LiveRoomActivity given to
 * create, to the static LiveRoomActivity._lambda$setContentView$13.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class LiveRoomClickListenerThirteen implements View.OnClickListener {
    private final LiveRoomActivity activity;

    private LiveRoomClickListenerThirteen(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    public static View.OnClickListener create(LiveRoomActivity liveRoomActivity) {
        return new LiveRoomClickListenerThirteen(liveRoomActivity);
    }

    @Override
    public void onClick(View view) {
        LiveRoomActivity._lambda$setContentView$13(this.activity, view);
    }
}
