package com.bravero.module.info.datasource;

import java.util.List;

/**
 * Shared stateless instance; input must be a List, given as one remote page (tag 2).
 */
final class ListWrapFunc implements rx.functions.Func1 {
    private static final ListWrapFunc INSTANCE = new ListWrapFunc();

    private ListWrapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return new android.support.v4.util.Pair<Integer, com.bravero.info_stream_architecture.DataSource.InfoStreamDataList>(2,
                new com.bravero.info_stream_architecture.DataSource.InfoStreamDataList((List) item));
    }
}
