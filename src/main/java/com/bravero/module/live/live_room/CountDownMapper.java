package com.bravero.module.live.live_room;

/**
 * Rx Func1 that keeps the position fixed at creation. It maps each emitted Long through
 * LiveRoomActivity._lambda$countDown$37 together with that position.
 */
final class CountDownMapper implements rx.functions.Func1 {
    private final int position;

    private CountDownMapper(int position) {
        this.position = position;
    }

    public static rx.functions.Func1 create(int position) {
        return new CountDownMapper(position);
    }

    @Override
    public Object call(Object o) {
        return LiveRoomActivity._lambda$countDown$37(position, (Long) o);
    }
}
