/*
 * View click listener that calls the bound LiveRoomActivity's instance method onClickXplBtn with
 * the clicked view, rather than a static helper.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class XplButtonClickListener implements View.OnClickListener {
    private final LiveRoomActivity activity;

    private XplButtonClickListener(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    public static View.OnClickListener create(LiveRoomActivity liveRoomActivity) {
        return new XplButtonClickListener(liveRoomActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onClickXplBtn(view);
    }
}
