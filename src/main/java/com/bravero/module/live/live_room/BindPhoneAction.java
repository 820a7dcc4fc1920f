package com.bravero.module.live.live_room;

final class BindPhoneAction implements d.c.b_2 {
    private final LiveRoomActivity activity;

    private BindPhoneAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(LiveRoomActivity activity) {
        return new BindPhoneAction(activity);
    }

    @Override
    public void a() {
        // Starts phone binding on the activity each time a() runs.
        activity.bindPhone();
    }
}
