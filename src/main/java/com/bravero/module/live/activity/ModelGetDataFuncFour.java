/*
 * Stateless RxJava mapper that unwraps each ModelBase into whatever its getData returns. create
 * always returns the one shared instance.
 */
package com.bravero.module.live.activity;

import common.utils.model.ModelBase;

final class ModelGetDataFuncFour implements rx.functions.Func1 {
    private static final ModelGetDataFuncFour instance = new ModelGetDataFuncFour();

    private ModelGetDataFuncFour() {
    }

    public static rx.functions.Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // A null ModelBase throws NullPointerException before getData runs.
        return ((ModelBase) obj).getData();
    }
}
