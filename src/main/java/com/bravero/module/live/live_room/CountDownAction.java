package com.bravero.module.live.live_room;

/**
 * Rx Action1 that passes each emitted value, cast to Long, to the activity's actionForCountDown. A
 * value of any other type fails the cast.
 */
final class CountDownAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private CountDownAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity) {
        return new CountDownAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.actionForCountDown((Long) o);
    }
}
