/*
 * View click listener that forwards the click and the bound LiveRoomActivity to the static
 * LiveRoomActivity._lambda$setContentView$11.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class LiveRoomClickListenerEleven implements View.OnClickListener {
    private final LiveRoomActivity activity;

    private LiveRoomClickListenerEleven(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    public static View.OnClickListener create(LiveRoomActivity liveRoomActivity) {
        return new LiveRoomClickListenerEleven(liveRoomActivity);
    }

    @Override
    public void onClick(View view) {
        LiveRoomActivity._lambda$setContentView$11(this.activity, view);
    }
}
