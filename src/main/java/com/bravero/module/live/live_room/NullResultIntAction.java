/*
 * Rx Action1 bound to a LiveRoomActivity. It casts each emitted value to Integer and passes it,
 * with the activity, to LiveRoomActivity._lambda$null$52.
 */
package com.bravero.module.live.live_room;

final class NullResultIntAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private NullResultIntAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity) {
        return new NullResultIntAction(activity);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$null$52(activity, (Integer) o);
    }
}
