/*
 * Shared mapper that unwraps a ModelBase by returning its getData() result. An input of any other
 * type throws ClassCastException before getData runs.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.ModelBase;

final class DataGetter implements rx.functions.Func1 {
    private static final DataGetter INSTANCE = new DataGetter();

    private DataGetter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return ((ModelBase) x).getData();
    }
}
