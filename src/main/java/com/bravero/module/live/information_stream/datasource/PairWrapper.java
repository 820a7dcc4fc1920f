/*
 * Wraps a raw item list into a new InfoStreamDataList and pairs it with 2, giving the element type
 * the data source interface returns.
 */
package com.bravero.module.live.information_stream.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import java.util.List;

final class PairWrapper implements rx.functions.Func1 {
    private static final PairWrapper INSTANCE = new PairWrapper();

    private PairWrapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        List it = (List) o;
        return new Pair(2, new InfoStreamDataList(it));
    }
}
