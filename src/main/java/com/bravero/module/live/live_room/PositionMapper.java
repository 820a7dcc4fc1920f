/*
 * Stateless Rx Func1 that is shared as one instance. It maps each Long input through
 * LiveRoomActivity._lambda$positionObserver$58.
 */
package com.bravero.module.live.live_room;

final class PositionMapper implements rx.functions.Func1 {
    private static final PositionMapper INSTANCE = new PositionMapper();

    private PositionMapper() {
    }

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return LiveRoomActivity._lambda$positionObserver$58((Long) o);
    }
}
