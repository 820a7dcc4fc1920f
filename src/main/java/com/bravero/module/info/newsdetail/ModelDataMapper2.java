/*
 * Holds a single shared RxJava Func1 that unwraps a ModelBase into its getData result. Input of
 * any other type throws ClassCastException.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

final class ModelDataMapper2 implements rx.functions.Func1 {
    private static final ModelDataMapper2 instance = new ModelDataMapper2();

    private ModelDataMapper2() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object p1) {
        return ((ModelBase) p1).getData();
    }
}
