package com.bravero.module.live.live_room;

/**
 * Holds its own activity reference and calls exitFullScreen on every invocation.
 */
final class ExitFullScreenOnPauseAction implements d.c.b_2 {
    private final LiveRoomActivity activity;

    private ExitFullScreenOnPauseAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(LiveRoomActivity activity) {
        return new ExitFullScreenOnPauseAction(activity);
    }

    @Override
    public void a() {
        activity.exitFullScreen();
    }
}
