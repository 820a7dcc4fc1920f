/*
 * Stateless shared function that casts each stream element to ModelBase and returns its getData()
 * payload; an element of any other type throws ClassCastException.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class CategoryDataExtractor implements Func1 {
    @Override
    public Object call(Object o) {
        return ((ModelBase)o).getData();
    }

    private CategoryDataExtractor(){}

    private static final CategoryDataExtractor INSTANCE = new CategoryDataExtractor();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
