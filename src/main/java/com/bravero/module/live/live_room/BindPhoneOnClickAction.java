package com.bravero.module.live.live_room;

final class BindPhoneOnClickAction implements d.c.b_2 {
    private final LiveRoomActivity activity;

    private BindPhoneOnClickAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(LiveRoomActivity activity) {
        return new BindPhoneOnClickAction(activity);
    }

    @Override
    public void a() {
        // Makes the same call as BindPhoneAction and starts phone binding each time a() runs.
        activity.bindPhone();
    }
}
