/*
 * Rx map step that wraps the list collected by toList in an InfoStreamDataList and pairs it with
 * 2, giving SimpleListDataSource its single emission.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import java.util.List;

final class SimpleListPairFunc implements rx.functions.Func1 {

    private static final SimpleListPairFunc INSTANCE = new SimpleListPairFunc();

    private SimpleListPairFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        final List<Object> dataList = (List<Object>) o;
        // A non-list input fails the cast with ClassCastException.
        return new Pair<>(2, new InfoStreamDataList<>(dataList));
    }
}
