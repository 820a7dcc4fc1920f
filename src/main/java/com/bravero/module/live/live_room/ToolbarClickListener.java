/*
 * Click listener bound to a LiveRoomActivity. On every click it forwards the activity and the
 * clicked view to LiveRoomActivity._lambda$initToolbar$30.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class ToolbarClickListener implements View.OnClickListener {
    private final LiveRoomActivity activity;

    private ToolbarClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LiveRoomActivity activity) {
        return new ToolbarClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        LiveRoomActivity._lambda$initToolbar$30(activity, view);
    }
}
