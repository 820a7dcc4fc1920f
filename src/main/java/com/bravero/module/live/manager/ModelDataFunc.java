/*
 * Stateless singleton function that unwraps a ModelBase response to its data. It is the first step
 * of LiveStateManager's request chain and does not check the error code.
 */
package com.bravero.module.live.manager;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class ModelDataFunc implements Func1 {

    private static final ModelDataFunc INSTANCE = new ModelDataFunc();

    private ModelDataFunc() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object shit) {
        ModelBase model = (ModelBase) shit;
        return model.getData();
    }
}
