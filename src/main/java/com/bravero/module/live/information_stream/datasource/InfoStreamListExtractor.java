/*
 * Unwraps an InfoStreamDataList to its raw data list; PairWrapper later wraps it again.
 */
package com.bravero.module.live.information_stream.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class InfoStreamListExtractor implements rx.functions.Func1 {
    private static final InfoStreamListExtractor INSTANCE = new InfoStreamListExtractor();

    private InfoStreamListExtractor() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((InfoStreamDataList) o).getData();
    }
}
