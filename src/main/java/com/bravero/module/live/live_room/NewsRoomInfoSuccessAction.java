/*
 * Rx success handler bound to a LiveRoomActivity. It casts each emitted result to ModelBase and
 * passes it, with the activity, to LiveRoomActivity._lambda$getNewsRoomInfo$28.
 */
package com.bravero.module.live.live_room;

import common.utils.model.ModelBase;

final class NewsRoomInfoSuccessAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private NewsRoomInfoSuccessAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity) {
        return new NewsRoomInfoSuccessAction(activity);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$getNewsRoomInfo$28(activity, (ModelBase) o);
    }
}
