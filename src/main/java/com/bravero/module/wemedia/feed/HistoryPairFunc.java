/*
 * Last Rx map step of HistoryDataSource: wraps each regrouped list in an InfoStreamDataList and
 * pairs it with 2.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import java.util.List;

final class HistoryPairFunc implements rx.functions.Func1 {

    private static final HistoryPairFunc INSTANCE = new HistoryPairFunc();

    private HistoryPairFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        final List<Object> dataList = (List<Object>) o;
        // The unchecked cast only checks that the input is a List.
        return new Pair<>(2, new InfoStreamDataList<>(dataList));
    }
}
