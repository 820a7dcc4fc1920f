/*
 * Stateless Func1 that casts its input to ModelBase and returns getData(); one shared instance is
 * enough because it keeps no state.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

final class BaseDataExtractor implements rx.functions.Func1 {
    private final static BaseDataExtractor INSTANCE = new BaseDataExtractor();

    private BaseDataExtractor() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        // Any input that is not a ModelBase throws ClassCastException here.
        ModelBase model = (ModelBase) object;

        return model.getData();
    }
}
