package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

import d.c.o;

/**
 * Stateless shared instance. Input must be a ModelBase, else ClassCastException.
 */
final class ModelUnwrapper implements o {
    @Override
    public Object call(Object o) {
        return ((ModelBase)o).getData();
    }

    private ModelUnwrapper(){}

    private static final ModelUnwrapper INSTANCE = new ModelUnwrapper();

    public static o getInstance() {
        return INSTANCE;
    }
}
