/*
 * Stateless Rx Func1 that is shared as one instance. It casts each input to ModelBase and returns
 * what LiveRoomActivity._lambda$doCancelCollect$5 makes of it.
 */
package com.bravero.module.live.live_room;

import common.utils.model.ModelBase;

final class CancelCollectMapper implements rx.functions.Func1 {
    private static final CancelCollectMapper INSTANCE = new CancelCollectMapper();

    private CancelCollectMapper() {
    }

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return LiveRoomActivity._lambda$doCancelCollect$5((ModelBase) o);
    }
}
