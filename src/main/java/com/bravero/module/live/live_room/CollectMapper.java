package com.bravero.module.live.live_room;

import common.utils.model.ModelBase;

/**
 * Stateless Rx Func1 that is shared as one instance. It maps each ModelBase input through
 * LiveRoomActivity._lambda$doCollect$2 and returns that result.
 */
final class CollectMapper implements rx.functions.Func1 {
    private static final CollectMapper INSTANCE = new CollectMapper();

    private CollectMapper() {
    }

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return LiveRoomActivity._lambda$doCollect$2((ModelBase) o);
    }
}
