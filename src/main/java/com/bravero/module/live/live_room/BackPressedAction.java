/*
 * Rx Action0 that holds a LiveRoomActivity and runs the activity's onBackPressed() each time
 * call() is invoked.
 */
package com.bravero.module.live.live_room;

final class BackPressedAction implements rx.functions.Action0 {
    private final LiveRoomActivity activity;

    private BackPressedAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(LiveRoomActivity activity) {
        return new BackPressedAction(activity);
    }

    @Override
    public void call() {
        activity.onBackPressed();
    }
}
