package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

import d.c.o;

/**
 * Stateless, so one shared instance is reused. Input must be a ModelBase, else ClassCastException.
 */
final class DataModelExtractor implements o {
    @Override
    public Object call(Object o) {
        return ((ModelBase)o).getData();
    }

    private DataModelExtractor(){}

    private static final DataModelExtractor INSTANCE = new DataModelExtractor();

    public static o getInstance() {
        return INSTANCE;
    }
}
