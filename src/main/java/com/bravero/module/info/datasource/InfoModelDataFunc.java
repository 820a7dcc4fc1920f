/*
 * Map step in NewsStreamDataSource.requestPage that casts the API response to ModelBase and
 * returns its getData payload, which the next steps treat as an InfoStreamDataList.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

final class InfoModelDataFunc implements rx.functions.Func1 {
    private static final InfoModelDataFunc INSTANCE = new InfoModelDataFunc();

    private InfoModelDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return ((ModelBase) item).getData();
    }
}
