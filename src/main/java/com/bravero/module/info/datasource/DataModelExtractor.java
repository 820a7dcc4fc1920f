/*
 * Stateless shared function that unwraps the payload of a ModelBase response with getData(); input
 * of any other type fails the cast.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class DataModelExtractor implements Func1 {
    @Override
    public Object call(Object o) {
        return ((ModelBase)o).getData();
    }

    private DataModelExtractor(){}

    private static final DataModelExtractor INSTANCE = new DataModelExtractor();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
