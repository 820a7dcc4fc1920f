/*
 * Rx Action1 bound to a LiveRoomActivity. It casts each emitted value to a support-library Pair
 * and passes it, with the activity, to LiveRoomActivity._lambda$requestReplaySubTitle$57.
 */
package com.bravero.module.live.live_room;

import android.support.v4.util.Pair;

final class ReplaySubTitleAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private ReplaySubTitleAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity) {
        return new ReplaySubTitleAction(activity);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$requestReplaySubTitle$57(activity, (Pair) o);
    }
}
