/*
 * Supplies one shared, stateless RxJava Func1 that maps each ModelBase to its getData result. A
 * null input fails with NullPointerException.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

final class ModelDataMapper implements rx.functions.Func1 {
    private static final ModelDataMapper instance = new ModelDataMapper();

    private ModelDataMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object p1) {
        return ((ModelBase) p1).getData();
    }
}
