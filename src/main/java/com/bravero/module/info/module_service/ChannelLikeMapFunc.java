package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

/**
 * Shared stateless adapter; the element must be a ModelBase or the cast throws.
 */
final class ChannelLikeMapFunc implements d.c.o {
    private static final ChannelLikeMapFunc instance = new ChannelLikeMapFunc();

    private ChannelLikeMapFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChannelLikeService._lambda$doLikeAction$1((ModelBase) o);
    }
}
