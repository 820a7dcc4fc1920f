package com.bravero.module.live.live_room;

final class PositionMapper implements d.c.o {
    private static final PositionMapper INSTANCE = new PositionMapper();

    private PositionMapper() {
    }

    public static d.c.o instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Each Long is mapped by a static handler, with no instance state.
        return LiveRoomActivity._lambda$positionObserver$58((Long) o);
    }
}
