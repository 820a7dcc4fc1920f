package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

/**
 * Shared stateless instance; input must be a ModelBase, whose getData() is returned.
 */
final class SpecialModelDataFunc implements d.c.o {
    private static final SpecialModelDataFunc INSTANCE = new SpecialModelDataFunc();

    private SpecialModelDataFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return ((ModelBase) item).getData();
    }
}
