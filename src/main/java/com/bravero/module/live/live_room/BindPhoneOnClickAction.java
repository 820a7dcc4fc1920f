package com.bravero.module.live.live_room;

final class BindPhoneOnClickAction implements rx.functions.Action0 {
    private final LiveRoomActivity activity;

    private BindPhoneOnClickAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(LiveRoomActivity activity) {
        return new BindPhoneOnClickAction(activity);
    }

    @Override
    public void call() {
        // Makes the same call as BindPhoneAction and starts phone binding each time call() runs.
        activity.bindPhone();
    }
}
