/*
 * Stateless shared function that unwraps a ModelBase element via getData(); input of another type
 * throws ClassCastException.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class ModelDataExtractor implements Func1 {
    @Override
    public Object call(Object o) {
        return ((ModelBase)o).getData();
    }

    private ModelDataExtractor(){}

    private static final ModelDataExtractor INSTANCE = new ModelDataExtractor();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
