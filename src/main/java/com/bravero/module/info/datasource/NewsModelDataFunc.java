/*
 * Map step in GroupStreamDataSource.loadPage that casts the raw response to ModelBase and returns
 * its getData payload, after GroupErrorAction has inspected it.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

final class NewsModelDataFunc implements rx.functions.Func1 {
    private static final NewsModelDataFunc INSTANCE = new NewsModelDataFunc();

    private NewsModelDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return ((ModelBase) item).getData();
    }
}
