/*
 * Shared mapper that unwraps an InfoStreamDataList into whatever its getData() returns. It keeps
 * no state, so one instance can serve every subscriber at once.
 */
package com.bravero.module.info.detailcache;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class DataListGetter implements rx.functions.Func1 {
    private static final DataListGetter INSTANCE = new DataListGetter();

    private DataListGetter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return ((InfoStreamDataList) x).getData();
    }
}
