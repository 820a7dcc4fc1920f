package com.bravero.module.live.live_room;

/**
 * Requests room info from the activity again each time call() is invoked.
 */
final class RoomInfoRefreshAction implements rx.functions.Action0 {
    private final LiveRoomActivity activity;

    private RoomInfoRefreshAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(LiveRoomActivity activity) {
        return new RoomInfoRefreshAction(activity);
    }

    @Override
    public void call() {
        activity.getRoomInfo();
    }
}
