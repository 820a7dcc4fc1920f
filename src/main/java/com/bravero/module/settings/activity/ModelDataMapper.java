package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;

import d.c.o;

/**
 * Unwraps a ModelBase to its data; any other input type fails the cast.
 */
final class ModelDataMapper implements o {

    private static final ModelDataMapper INSTANCE = new ModelDataMapper();

    private ModelDataMapper() {}

    public static o get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object val) {
        return ((ModelBase) val).getData();
    }
}
