/*
 * Stateless RxJava mapper that emits getData of each ModelBase it receives. One instance is reused
 * for every create call.
 */
package com.bravero.module.live.activity;

import common.utils.model.ModelBase;

final class ModelGetDataFuncTwo implements rx.functions.Func1 {
    private static final ModelGetDataFuncTwo instance = new ModelGetDataFuncTwo();

    private ModelGetDataFuncTwo() {
    }

    public static rx.functions.Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // A non-ModelBase input throws ClassCastException, and a null one throws
        // NullPointerException.
        return ((ModelBase) obj).getData();
    }
}
