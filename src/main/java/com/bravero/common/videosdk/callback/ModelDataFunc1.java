/*
 * Stateless Func1 shared through getInstance that unwraps a ModelBase into its data; a non-null
 * argument of another type throws ClassCastException.
 */
package com.bravero.common.videosdk.callback;

import common.utils.model.ModelBase;

final class ModelDataFunc1 implements rx.functions.Func1 {
    private static final ModelDataFunc1 INSTANCE = new ModelDataFunc1();

    private ModelDataFunc1() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        return ((ModelBase) model).getData();
    }
}
