/*
 * Rx Action1 shaped like NullResultIntAction, but it sends the Integer and the activity to a
 * different helper, LiveRoomActivity._lambda$null$47.
 */
package com.bravero.module.live.live_room;

final class NullResultIntAction2 implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private NullResultIntAction2(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity) {
        return new NullResultIntAction2(activity);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$null$47(activity, (Integer) o);
    }
}
