package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

import d.c.o;

/**
 * Stateless, so one shared instance is reused. Input must be a ModelBase, else ClassCastException.
 */
final class ModelDataExtractor implements o {
    @Override
    public Object call(Object o) {
        return ((ModelBase)o).getData();
    }

    private ModelDataExtractor(){}

    private static final ModelDataExtractor INSTANCE = new ModelDataExtractor();

    public static o getInstance() {
        return INSTANCE;
    }
}
