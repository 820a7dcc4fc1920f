/*
 * Stateless mapping step that unwraps a ModelBase response into its getData payload. The channel
 * load runs it before ChannelListAllFunc.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

final class ModelDataFunc implements rx.functions.Func1 {

    private static final ModelDataFunc instance;

    static {
        instance = new ModelDataFunc();
    }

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
