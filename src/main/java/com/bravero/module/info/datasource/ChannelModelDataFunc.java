package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

/**
 * Shared stateless instance; input must be a ModelBase, whose getData() is returned.
 */
final class ChannelModelDataFunc implements d.c.o {
    private static final ChannelModelDataFunc INSTANCE = new ChannelModelDataFunc();

    private ChannelModelDataFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return ((ModelBase) item).getData();
    }
}
