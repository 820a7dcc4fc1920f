package com.bravero.module.live.live_room;

/**
 * Rx Action0 holding a LiveRoomActivity. Its call() makes the same exitFullScreen() call as
 * ExitFullScreenAction.
 */
final class ExitFullScreenOnPauseAction implements rx.functions.Action0 {
    private final LiveRoomActivity activity;

    private ExitFullScreenOnPauseAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(LiveRoomActivity activity) {
        return new ExitFullScreenOnPauseAction(activity);
    }

    @Override
    public void call() {
        activity.exitFullScreen();
    }
}
