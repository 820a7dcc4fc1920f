/*
 * Shared stateless Func1 mapping each ModelBase to its getData result; passing a non-null object
 * of another type throws ClassCastException.
 */
package com.bravero.common.videosdk.callback;

import common.utils.model.ModelBase;

final class ModelDataFunc4 implements rx.functions.Func1 {
    private static final ModelDataFunc4 INSTANCE = new ModelDataFunc4();

    private ModelDataFunc4() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        return ((ModelBase) model).getData();
    }
}
