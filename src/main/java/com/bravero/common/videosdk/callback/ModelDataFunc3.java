/*
 * Stateless Func1 returned by getInstance that extracts getData from a ModelBase; any non-null
 * argument of another type throws ClassCastException.
 */
package com.bravero.common.videosdk.callback;

import common.utils.model.ModelBase;

final class ModelDataFunc3 implements rx.functions.Func1 {
    private static final ModelDataFunc3 INSTANCE = new ModelDataFunc3();

    private ModelDataFunc3() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        return ((ModelBase) model).getData();
    }
}
