/*
 * View click listener that hands the clicked view and the captured LiveRoomActivity to the static
 * LiveRoomActivity._lambda$setContentView$12.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class LiveRoomClickListenerTwelve implements View.OnClickListener {
    private final LiveRoomActivity activity;

    private LiveRoomClickListenerTwelve(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    public static View.OnClickListener create(LiveRoomActivity liveRoomActivity) {
        return new LiveRoomClickListenerTwelve(liveRoomActivity);
    }

    @Override
    public void onClick(View view) {
        LiveRoomActivity._lambda$setContentView$12(this.activity, view);
    }
}
