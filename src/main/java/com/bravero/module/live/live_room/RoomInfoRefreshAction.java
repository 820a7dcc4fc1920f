package com.bravero.module.live.live_room;

/**
 * Requests room info from the activity again each time a() is invoked.
 */
final class RoomInfoRefreshAction implements d.c.b_2 {
    private final LiveRoomActivity activity;

    private RoomInfoRefreshAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(LiveRoomActivity activity) {
        return new RoomInfoRefreshAction(activity);
    }

    @Override
    public void a() {
        activity.getRoomInfo();
    }
}
