package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

import d.c.o;

/**
 * Stateless shared instance. Input must be a ModelBase, else ClassCastException.
 */
final class ChannelDataExtractor implements o {
    @Override
    public Object call(Object o) {
        return ((ModelBase)o).getData();
    }

    private ChannelDataExtractor(){}

    private static final ChannelDataExtractor INSTANCE = new ChannelDataExtractor();

    public static o getInstance() {
        return INSTANCE;
    }
}
