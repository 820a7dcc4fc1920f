/*
 * RxJava Action1 that casts each emitted value to Boolean. It passes that value, with the activity
 * captured in create, to LiveRecordActivity._lambda$startCameraPreview$22.
 */
package com.bravero.module.live.activity;

final class StartCameraPreviewCallback implements rx.functions.Action1 {
    private final LiveRecordActivity activity;

    private StartCameraPreviewCallback(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static rx.functions.Action1 create(LiveRecordActivity liveRecordActivity) {
        return new StartCameraPreviewCallback(liveRecordActivity);
    }

    @Override
    public void call(Object obj) {
        // A null value passes this cast unchanged, and a value of another type throws
        // ClassCastException.
        LiveRecordActivity._lambda$startCameraPreview$22(this.activity, (Boolean) obj);
    }
}
