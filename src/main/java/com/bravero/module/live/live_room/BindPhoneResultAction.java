/*
 * Rx Action1 bound to a LiveRoomActivity. Each emitted value is cast to Integer and passed, with
 * the activity, to LiveRoomActivity's static _lambda$bindPhone$55 helper.
 */
package com.bravero.module.live.live_room;

final class BindPhoneResultAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private BindPhoneResultAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity) {
        return new BindPhoneResultAction(activity);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$bindPhone$55(activity, (Integer) o);
    }
}
