/*
 * RxJava Action0 that calls onExit on the LiveRecordActivity captured in create whenever the
 * action is run.
 */
package com.bravero.module.live.activity;

final class ExitActionOne implements rx.functions.Action0 {
    private final LiveRecordActivity activity;

    private ExitActionOne(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static rx.functions.Action0 create(LiveRecordActivity liveRecordActivity) {
        // A new action is built on each call, with no null check on the activity.
        return new ExitActionOne(liveRecordActivity);
    }

    @Override
    public void call() {
        this.activity.onExit();
    }
}
