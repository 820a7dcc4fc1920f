/*
 * Last map step of NewsStreamDataSource.loadFirstPage. It pairs the unwrapped page with the fixed
 * number 1 even when a later page was requested.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class NewsStreamPairFunc implements rx.functions.Func1 {
    private static final NewsStreamPairFunc INSTANCE = new NewsStreamPairFunc();

    private NewsStreamPairFunc() {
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
