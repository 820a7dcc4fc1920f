package com.bravero.module.live.activity;

/**
 * Behaves the same as ExitActionOne, and both end in the activity's onExit.
 */
final class ExitActionTwo implements d.c.b_2 {
    private final LiveRecordActivity activity;

    private ExitActionTwo(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static d.c.b_2 create(LiveRecordActivity liveRecordActivity) {
        return new ExitActionTwo(liveRecordActivity);
    }

    @Override // d.c.b_2
    public void a() {
        this.activity.onExit();
    }
}
