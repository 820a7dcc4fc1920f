/*
 * Last map step of NewsStreamDataSource.loadPage. It pairs the InfoStreamDataList it receives with
 * the fixed number 1 and passes the list itself on unchanged.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class PairWrapFunc implements rx.functions.Func1 {
    private static final PairWrapFunc INSTANCE = new PairWrapFunc();

    private PairWrapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        final int currentPage = 1;

        return new Pair<Integer, InfoStreamDataList>(currentPage, (InfoStreamDataList) item);
    }
}
