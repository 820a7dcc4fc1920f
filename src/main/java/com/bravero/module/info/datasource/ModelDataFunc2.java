/*
 * Shared stateless map step that casts its input to ModelBase and emits the payload returned by
 * getData.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

final class ModelDataFunc2 implements rx.functions.Func1 {
    private static final ModelDataFunc2 INSTANCE = new ModelDataFunc2();

    private ModelDataFunc2() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {

        return ((ModelBase) item).getData();
    }
}
