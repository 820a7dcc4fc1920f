package com.bravero.module.live.manager;

import common.utils.model.ModelBase;

import d.c.o;

/**
 * Stateless and shared. The input must be a ModelBase or the cast throws; its data is returned as
 * is.
 */
final class ModelDataFunc implements o {

    private static final ModelDataFunc INSTANCE = new ModelDataFunc();

    private ModelDataFunc() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object shit) {
        ModelBase model = (ModelBase) shit;
        return model.getData();
    }
}
