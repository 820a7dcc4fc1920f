/*
 * Rx Action1 bound to a LiveRoomActivity. It casts each emitted value to ModelBase and passes it,
 * with the activity, to LiveRoomActivity._lambda$doCollect$3.
 */
package com.bravero.module.live.live_room;

import common.utils.model.ModelBase;

final class CollectAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private CollectAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity) {
        return new CollectAction(activity);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$doCollect$3(activity, (ModelBase) o);
    }
}
