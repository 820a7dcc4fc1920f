/*
 * Map step in GroupStreamDataSource.loadPage that takes the unwrapped InfoStreamDataList and
 * returns its inner getData list, which the next flatMap turns into single news items.
 */
package com.bravero.module.info.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class InfoStreamDataFunc implements rx.functions.Func1 {
    private static final InfoStreamDataFunc INSTANCE = new InfoStreamDataFunc();

    private InfoStreamDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return ((InfoStreamDataList) item).getData();
    }
}
