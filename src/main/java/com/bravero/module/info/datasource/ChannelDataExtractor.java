/*
 * Stateless shared function that takes a ModelBase from the stream and returns getData(); any
 * other input type throws ClassCastException.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class ChannelDataExtractor implements Func1 {
    @Override
    public Object call(Object o) {
        return ((ModelBase)o).getData();
    }

    private ChannelDataExtractor(){}

    private static final ChannelDataExtractor INSTANCE = new ChannelDataExtractor();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
