/*
 * Rx Action1 bound to a LiveRoomActivity. It casts each emitted value to Integer and hands it,
 * with the activity, to LiveRoomActivity._lambda$new$44.
 */
package com.bravero.module.live.live_room;

final class NewInitAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private NewInitAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity) {
        return new NewInitAction(activity);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$new$44(activity, (Integer) o);
    }
}
