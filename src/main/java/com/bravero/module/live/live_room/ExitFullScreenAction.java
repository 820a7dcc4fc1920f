package com.bravero.module.live.live_room;

/**
 * Rx Action0 that holds a LiveRoomActivity and calls its exitFullScreen() each time call() is
 * invoked.
 */
final class ExitFullScreenAction implements rx.functions.Action0 {
    private final LiveRoomActivity activity;

    private ExitFullScreenAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(LiveRoomActivity activity) {
        return new ExitFullScreenAction(activity);
    }

    @Override
    public void call() {
        activity.exitFullScreen();
    }
}
