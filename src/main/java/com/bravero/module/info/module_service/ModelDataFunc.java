/*
 * Stateless mapping function with one shared instance. It casts each item to ModelBase and returns
 * its getData value, unwrapping the payload from the response.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class ModelDataFunc implements rx.functions.Func1 {
    private static final ModelDataFunc instance = new ModelDataFunc();

    private ModelDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ((ModelBase) o).getData();
    }
}
