/*
 * Behaves exactly like ExitActionOne: when run, it calls onExit on the LiveRecordActivity captured
 * in create.
 */
package com.bravero.module.live.activity;

final class ExitActionTwo implements rx.functions.Action0 {
    private final LiveRecordActivity activity;

    private ExitActionTwo(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static rx.functions.Action0 create(LiveRecordActivity liveRecordActivity) {
        // Each call yields a separate instance bound to the given activity.
        return new ExitActionTwo(liveRecordActivity);
    }

    @Override
    public void call() {
        this.activity.onExit();
    }
}
