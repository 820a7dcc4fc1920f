package com.bravero.module.live.activity;

/**
 * Calls onExit directly on the activity, so onExit must stay reachable from this package.
 */
final class ExitActionOne implements d.c.b_2 {
    private final LiveRecordActivity activity;

    private ExitActionOne(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static d.c.b_2 create(LiveRecordActivity liveRecordActivity) {
        return new ExitActionOne(liveRecordActivity);
    }

    @Override // d.c.b_2
    public void a() {
        this.activity.onExit();
    }
}
