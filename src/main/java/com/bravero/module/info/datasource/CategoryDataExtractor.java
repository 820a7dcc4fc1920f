package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

import d.c.o;

/**
 * Stateless shared instance. Input must be a ModelBase, else ClassCastException.
 */
final class CategoryDataExtractor implements o {
    @Override
    public Object call(Object o) {
        return ((ModelBase)o).getData();
    }

    private CategoryDataExtractor(){}

    private static final CategoryDataExtractor INSTANCE = new CategoryDataExtractor();

    public static o getInstance() {
        return INSTANCE;
    }
}
