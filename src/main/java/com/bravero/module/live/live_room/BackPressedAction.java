package com.bravero.module.live.live_room;

final class BackPressedAction implements d.c.b_2 {
    private final LiveRoomActivity activity;

    private BackPressedAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(LiveRoomActivity activity) {
        return new BackPressedAction(activity);
    }

    @Override
    public void a() {
        // Takes the same path as the system back key, through the activity's onBackPressed.
        activity.onBackPressed();
    }
}
