package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

import d.c.o;

/**
 * Stateless shared instance. Input must be a ModelBase, else ClassCastException.
 */
final class RecommendDataExtractor implements o {
    @Override
    public Object call(Object o) {
        return ((ModelBase)o).getData();
    }

    private RecommendDataExtractor(){}

    private static final RecommendDataExtractor INSTANCE = new RecommendDataExtractor();

    public static o getInstance() {
        return INSTANCE;
    }
}
