/*
 * A stateless, shared rx mapping function that unwraps a ModelBase response to whatever its
 * getData() returns; input of any other type throws ClassCastException.
 */
package com.bravero.module.live.fragment;

import common.utils.model.ModelBase;

final class ModelDataFunc implements rx.functions.Func1 {
    private static final ModelDataFunc INSTANCE = new ModelDataFunc();

    private ModelDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object arg0) {
        return ((ModelBase) arg0).getData();
    }
}
