package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

/**
 * Stateless, so one shared instance serves every chain; input must be a ModelBase.
 */
final class ModelDataFunc2 implements d.c.o {
    private static final ModelDataFunc2 INSTANCE = new ModelDataFunc2();

    private ModelDataFunc2() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {

        return ((ModelBase) item).getData();
    }
}
