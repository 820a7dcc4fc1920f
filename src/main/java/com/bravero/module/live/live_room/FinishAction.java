package com.bravero.module.live.live_room;

final class FinishAction implements d.c.b_2 {
    private final LiveRoomActivity activity;

    private FinishAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(LiveRoomActivity activity) {
        return new FinishAction(activity);
    }

    @Override
    public void a() {
        // Finishes the captured activity each time a() runs.
        activity.finish();
    }
}
