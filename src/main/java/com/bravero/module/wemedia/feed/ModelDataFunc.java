package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

/**
 * Unwraps a ModelBase. A null data field is passed on as null, and a non-ModelBase input throws
 * ClassCastException.
 */
final class ModelDataFunc implements d.c.o {

    private static final ModelDataFunc INSTANCE = new ModelDataFunc();

    private ModelDataFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((ModelBase) o).getData();
    }
}
