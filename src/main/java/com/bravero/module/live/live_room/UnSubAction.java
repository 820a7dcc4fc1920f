/*
 * Rx Action2 bound to a LiveRoomActivity. It casts the first argument to Integer and the second to
 * String, then passes them to LiveRoomActivity._lambda$unSub$48.
 */
package com.bravero.module.live.live_room;

final class UnSubAction implements rx.functions.Action2 {
    private final LiveRoomActivity activity;

    private UnSubAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action2 create(LiveRoomActivity activity) {
        return new UnSubAction(activity);
    }

    @Override
    public void call(Object o, Object o2) {
        LiveRoomActivity._lambda$unSub$48(activity, (Integer) o, (String) o2);
    }
}
