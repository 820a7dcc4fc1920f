package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

/**
 * Shared stateless instance; input must be a ModelBase, whose getData() is passed on.
 */
final class InfoModelDataFunc implements d.c.o {
    private static final InfoModelDataFunc INSTANCE = new InfoModelDataFunc();

    private InfoModelDataFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return ((ModelBase) item).getData();
    }
}
