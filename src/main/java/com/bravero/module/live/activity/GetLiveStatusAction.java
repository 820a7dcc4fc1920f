package com.bravero.module.live.activity;

import com.bravero.module.live.model.LiveInfoNew;

final class GetLiveStatusAction implements rx.functions.Action1 {
    private final LiveRecordActivity activity;
    /**
     * The live id is fixed when create() runs, so each response is handled with that same id.
     */
    private final String liveId;

    private GetLiveStatusAction(LiveRecordActivity liveRecordActivity, String str) {
        this.activity = liveRecordActivity;
        this.liveId = str;
    }

    public static rx.functions.Action1 create(LiveRecordActivity liveRecordActivity, String str) {
        return new GetLiveStatusAction(liveRecordActivity, str);
    }

    @Override
    public void call(Object obj) {
        // The value must be a LiveInfoNew, or a ClassCastException is thrown.
        LiveRecordActivity._lambda$getLiveStatus$39(this.activity, this.liveId, (LiveInfoNew) obj);
    }
}
