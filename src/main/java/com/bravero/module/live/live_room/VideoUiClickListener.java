/*
 * Click listener bound to a LiveRoomActivity. On every click it forwards the activity and the
 * clicked view to LiveRoomActivity._lambda$initVideoUI$42.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class VideoUiClickListener implements View.OnClickListener {
    private final LiveRoomActivity activity;

    private VideoUiClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LiveRoomActivity activity) {
        return new VideoUiClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        LiveRoomActivity._lambda$initVideoUI$42(activity, view);
    }
}
