/*
 * RxJava Action0 that, when run, hands the LiveRecordActivity captured in create to
 * LiveRecordActivity._lambda$setContentView$7.
 */
package com.bravero.module.live.activity;

final class SetContentViewAction implements rx.functions.Action0 {
    private final LiveRecordActivity activity;

    private SetContentViewAction(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static rx.functions.Action0 create(LiveRecordActivity liveRecordActivity) {
        // A new action per call, bound to the given activity.
        return new SetContentViewAction(liveRecordActivity);
    }

    @Override
    public void call() {
        LiveRecordActivity._lambda$setContentView$7(this.activity);
    }
}
