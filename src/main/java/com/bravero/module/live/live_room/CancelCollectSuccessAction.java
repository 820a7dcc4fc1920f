/*
 * Action1 bound to one LiveRoomActivity that casts each emitted value to ModelBase and passes it,
 * with the activity, to LiveRoomActivity._lambda$doCancelCollect$6.
 */
package com.bravero.module.live.live_room;

import common.utils.model.ModelBase;

final class CancelCollectSuccessAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private CancelCollectSuccessAction(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    /**
     * A new instance is created per call, so each subscription holds its own reference to the
     * activity.
     */
    public static rx.functions.Action1 create(LiveRoomActivity liveRoomActivity) {
        return new CancelCollectSuccessAction(liveRoomActivity);
    }

    @Override
    public void call(Object obj) {
        LiveRoomActivity._lambda$doCancelCollect$6(this.activity, (ModelBase) obj);
    }
}
