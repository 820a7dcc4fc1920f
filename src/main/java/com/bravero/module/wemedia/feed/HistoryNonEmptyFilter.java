/*
 * Rx filter predicate that passes only a non-null InfoStreamDataList whose data is non-null; an
 * empty but non-null list still passes.
 */
package com.bravero.module.wemedia.feed;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class HistoryNonEmptyFilter implements rx.functions.Func1 {

    private static final HistoryNonEmptyFilter INSTANCE = new HistoryNonEmptyFilter();

    private HistoryNonEmptyFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return o != null && ((InfoStreamDataList) o).getData() != null;
    }
}
