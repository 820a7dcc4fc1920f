/*
 * Rx map step used by SimpleListDataSource that returns a ModelBase reply's data; a null reply
 * throws NullPointerException.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

final class ModelDataFunc implements rx.functions.Func1 {

    private static final ModelDataFunc INSTANCE = new ModelDataFunc();

    private ModelDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((ModelBase) o).getData();
    }
}
