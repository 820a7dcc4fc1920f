/*
 * Rx Action2 bound to a LiveRoomActivity. It casts the first argument to Integer and the second to
 * String, then passes them to LiveRoomActivity._lambda$sub$46.
 */
package com.bravero.module.live.live_room;

final class SubAction implements rx.functions.Action2 {
    private final LiveRoomActivity activity;

    private SubAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action2 create(LiveRoomActivity activity) {
        return new SubAction(activity);
    }

    @Override
    public void call(Object o, Object o2) {
        LiveRoomActivity._lambda$sub$46(activity, (Integer) o, (String) o2);
    }
}
