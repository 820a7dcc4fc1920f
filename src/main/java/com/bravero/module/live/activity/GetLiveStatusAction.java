/*
 * RxJava success handler that casts each emitted value to LiveInfoNew. It passes that value, with
 * the activity and id captured in create, to LiveRecordActivity._lambda$getLiveStatus$39.
 */
package com.bravero.module.live.activity;

import com.bravero.module.live.model.LiveInfoNew;

final class GetLiveStatusAction implements rx.functions.Action1 {
    private final LiveRecordActivity activity;
    /**
     * Fixed at creation, so a handler built for one id reports that same id for every value it
     * receives.
     */
    private final String liveId;

    private GetLiveStatusAction(LiveRecordActivity liveRecordActivity, String liveId) {
        this.activity = liveRecordActivity;
        this.liveId = liveId;
    }

    public static rx.functions.Action1 create(LiveRecordActivity liveRecordActivity, String liveId) {
        return new GetLiveStatusAction(liveRecordActivity, liveId);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a LiveInfoNew throws ClassCastException here.
        LiveRecordActivity._lambda$getLiveStatus$39(this.activity, this.liveId, (LiveInfoNew) obj);
    }
}
