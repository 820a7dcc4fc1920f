/*
 * One shared stateless Func1 that maps a ModelBase to the value of its getData; a non-null
 * non-ModelBase argument throws ClassCastException.
 */
package com.bravero.common.videosdk.callback;

import common.utils.model.ModelBase;

final class ModelDataFunc2 implements rx.functions.Func1 {
    private static final ModelDataFunc2 INSTANCE = new ModelDataFunc2();

    private ModelDataFunc2() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        return ((ModelBase) model).getData();
    }
}
