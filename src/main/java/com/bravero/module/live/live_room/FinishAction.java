/*
 * Rx Action0 that holds a LiveRoomActivity, so that the activity's finish() can be passed wherever
 * an Action0 callback is expected.
 */
package com.bravero.module.live.live_room;

final class FinishAction implements rx.functions.Action0 {
    private final LiveRoomActivity activity;

    private FinishAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(LiveRoomActivity activity) {
        return new FinishAction(activity);
    }

    @Override
    public void call() {
        // Finishes the captured activity each time call() runs.
        activity.finish();
    }
}
