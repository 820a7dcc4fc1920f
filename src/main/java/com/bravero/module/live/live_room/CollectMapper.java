package com.bravero.module.live.live_room;

import common.utils.model.ModelBase;

/**
 * Stateless, so one shared instance serves every caller when mapping a ModelBase.
 */
final class CollectMapper implements d.c.o {
    private static final CollectMapper INSTANCE = new CollectMapper();

    private CollectMapper() {
    }

    public static d.c.o instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return LiveRoomActivity._lambda$doCollect$2((ModelBase) o);
    }
}
