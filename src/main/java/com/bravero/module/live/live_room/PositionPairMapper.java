package com.bravero.module.live.live_room;

import android.support.v4.util.Pair;

final class PositionPairMapper implements d.c.o {
    private static final PositionPairMapper INSTANCE = new PositionPairMapper();

    private PositionPairMapper() {
    }

    public static d.c.o instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The Pair is unchecked here, and element types are left to the handler.
        return LiveRoomActivity._lambda$positionObserver$59((Pair) o);
    }
}
