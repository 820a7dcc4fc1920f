package com.bravero.module.live.live_room;

final class BindPhoneAction implements rx.functions.Action0 {
    private final LiveRoomActivity activity;

    private BindPhoneAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(LiveRoomActivity activity) {
        return new BindPhoneAction(activity);
    }

    @Override
    public void call() {
        // Starts phone binding on the activity each time call() runs.
        activity.bindPhone();
    }
}
