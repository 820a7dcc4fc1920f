/*
 * RxJava error handler bound to one LiveRecordActivity. Each Throwable it receives goes, with that
 * activity, to LiveRecordActivity._lambda$getLiveStatus$40.
 */
package com.bravero.module.live.activity;

final class GetLiveStatusErrorAction implements rx.functions.Action1 {
    private final LiveRecordActivity activity;

    private GetLiveStatusErrorAction(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static rx.functions.Action1 create(LiveRecordActivity liveRecordActivity) {
        // Returns a new handler per call; nothing is shared between instances.
        return new GetLiveStatusErrorAction(liveRecordActivity);
    }

    @Override
    public void call(Object obj) {
        LiveRecordActivity._lambda$getLiveStatus$40(this.activity, (Throwable) obj);
    }
}
