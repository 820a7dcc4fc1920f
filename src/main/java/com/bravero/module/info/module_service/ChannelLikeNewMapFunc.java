package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

/**
 * Holds no state, so it is shared; any element that is not a ModelBase fails the cast.
 */
final class ChannelLikeNewMapFunc implements d.c.o {
    private static final ChannelLikeNewMapFunc instance = new ChannelLikeNewMapFunc();

    private ChannelLikeNewMapFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChannelLikeService._lambda$doLikeActionNew$4((ModelBase) o);
    }
}
