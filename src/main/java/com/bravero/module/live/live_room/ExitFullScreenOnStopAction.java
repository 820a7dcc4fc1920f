package com.bravero.module.live.live_room;

/**
 * Holds its own activity reference and calls exitFullScreen on every invocation.
 */
final class ExitFullScreenOnStopAction implements d.c.b_2 {
    private final LiveRoomActivity activity;

    private ExitFullScreenOnStopAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(LiveRoomActivity activity) {
        return new ExitFullScreenOnStopAction(activity);
    }

    @Override
    public void a() {
        activity.exitFullScreen();
    }
}
