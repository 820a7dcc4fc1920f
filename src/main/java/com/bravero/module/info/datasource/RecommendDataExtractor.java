/*
 * Stateless shared function that reads getData() from each ModelBase response element; input of
 * any other type throws ClassCastException.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class RecommendDataExtractor implements Func1 {
    @Override
    public Object call(Object o) {
        return ((ModelBase)o).getData();
    }

    private RecommendDataExtractor(){}

    private static final RecommendDataExtractor INSTANCE = new RecommendDataExtractor();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
