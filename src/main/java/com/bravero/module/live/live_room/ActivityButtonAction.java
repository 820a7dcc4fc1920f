/*
 * Adapts an RxJava Action0 so that, when run, it hands the captured LiveRoomActivity and Button to
 * the activity's static _lambda$null$31 method.
 */
package com.bravero.module.live.live_room;

import android.widget.Button;

final class ActivityButtonAction implements rx.functions.Action0 {
    private final LiveRoomActivity activity;
    private final Button button;

    private ActivityButtonAction(LiveRoomActivity liveRoomActivity, Button button) {
        this.activity = liveRoomActivity;
        this.button = button;
    }

    /**
     * Each call builds a new instance bound to the given pair, and nothing is cached or reused.
     */
    public static rx.functions.Action0 create(LiveRoomActivity liveRoomActivity, Button button) {
        return new ActivityButtonAction(liveRoomActivity, button);
    }

    @Override
    public void call() {
        LiveRoomActivity._lambda$null$31(this.activity, this.button);
    }
}
