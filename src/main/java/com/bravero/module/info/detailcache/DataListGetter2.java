package com.bravero.module.info.detailcache;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

/**
 * The items of an answer's list.
 */
final class DataListGetter2 implements rx.functions.Func1 {
    private static final DataListGetter2 INSTANCE = new DataListGetter2();

    private DataListGetter2() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return ((InfoStreamDataList) x).getData();
    }
}
