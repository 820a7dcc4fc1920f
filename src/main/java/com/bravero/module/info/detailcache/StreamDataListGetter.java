/*
 * Shared mapper that unwraps an InfoStreamDataList into whatever its getData() returns, just as
 * DataListGetter does. It keeps no state, so one instance can be shared.
 */
package com.bravero.module.info.detailcache;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class StreamDataListGetter implements rx.functions.Func1 {
    private static final StreamDataListGetter INSTANCE = new StreamDataListGetter();

    private StreamDataListGetter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return ((InfoStreamDataList) x).getData();
    }
}
