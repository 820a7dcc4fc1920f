/*
 * Shared, stateless RxJava mapping step that unwraps each ModelBase response to the value of its
 * getData(). An input that is not a ModelBase throws ClassCastException.
 */
package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class ModelDataMapper implements Func1 {

    private static final ModelDataMapper INSTANCE = new ModelDataMapper();

    private ModelDataMapper() {}

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object val) {
        return ((ModelBase) val).getData();
    }
}
