/*
 * Rx Action1 bound to a LiveRoomActivity. It casts each emitted value to Integer and passes it,
 * with the activity, to LiveRoomActivity._lambda$sendCmtRequest$53.
 */
package com.bravero.module.live.live_room;

final class SendCmtAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private SendCmtAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity) {
        return new SendCmtAction(activity);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$sendCmtRequest$53(activity, (Integer) o);
    }
}
