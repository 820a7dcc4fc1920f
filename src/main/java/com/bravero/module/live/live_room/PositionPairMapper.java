/*
 * Stateless Rx Func1 that is shared as one instance. It casts each input to a support-library Pair
 * and returns LiveRoomActivity._lambda$positionObserver$59 applied to it.
 */
package com.bravero.module.live.live_room;

import android.support.v4.util.Pair;

final class PositionPairMapper implements rx.functions.Func1 {
    private static final PositionPairMapper INSTANCE = new PositionPairMapper();

    private PositionPairMapper() {
    }

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return LiveRoomActivity._lambda$positionObserver$59((Pair) o);
    }
}
