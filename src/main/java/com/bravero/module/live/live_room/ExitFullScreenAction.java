package com.bravero.module.live.live_room;

final class ExitFullScreenAction implements d.c.b_2 {
    private final LiveRoomActivity activity;

    private ExitFullScreenAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(LiveRoomActivity activity) {
        return new ExitFullScreenAction(activity);
    }

    @Override
    public void a() {
        // Delegates straight to exitFullScreen, keeping no state between calls.
        activity.exitFullScreen();
    }
}
