package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

import d.c.o;

/**
 * Stateless shared instance. Input must be a ModelBase, else ClassCastException.
 */
final class DiscoverDataExtractor implements o {
    @Override
    public Object call(Object o) {
        return ((ModelBase)o).getData();
    }

    private DiscoverDataExtractor(){}

    private static final DiscoverDataExtractor INSTANCE = new DiscoverDataExtractor();

    public static o getInstance() {
        return INSTANCE;
    }
}
