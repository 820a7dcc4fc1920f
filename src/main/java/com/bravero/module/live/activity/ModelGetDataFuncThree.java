/*
 * Stateless RxJava mapper that unwraps each ModelBase through getData. create always hands back
 * the single shared instance.
 */
package com.bravero.module.live.activity;

import common.utils.model.ModelBase;

final class ModelGetDataFuncThree implements rx.functions.Func1 {
    private static final ModelGetDataFuncThree instance = new ModelGetDataFuncThree();

    private ModelGetDataFuncThree() {
    }

    public static rx.functions.Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // A null ModelBase throws NullPointerException before getData is reached.
        return ((ModelBase) obj).getData();
    }
}
