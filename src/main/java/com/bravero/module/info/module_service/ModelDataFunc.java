package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

/**
 * Unwraps the payload; a null element throws NullPointerException on the getData call.
 */
final class ModelDataFunc implements d.c.o {
    private static final ModelDataFunc instance = new ModelDataFunc();

    private ModelDataFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ((ModelBase) o).getData();
    }
}
