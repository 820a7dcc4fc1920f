/*
 * Stateless RxJava mapper that replaces each ModelBase with the result of its getData. It maps the
 * same way as the other ModelGetDataFunc classes.
 */
package com.bravero.module.live.activity;

import common.utils.model.ModelBase;

final class ModelGetDataFuncOne implements rx.functions.Func1 {
    private static final ModelGetDataFuncOne instance = new ModelGetDataFuncOne();

    private ModelGetDataFuncOne() {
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
