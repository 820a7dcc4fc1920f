/*
 * Rx map step that returns the data held by an InfoStreamDataList.
 */
package com.bravero.module.wemedia.feed;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class InfoStreamDataExtractor implements rx.functions.Func1 {

    private static final InfoStreamDataExtractor INSTANCE = new InfoStreamDataExtractor();

    private InfoStreamDataExtractor() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        // In HistoryDataSource, HistoryNonEmptyFilter runs first, so a null list or null data
        // never reaches this step.
        return ((InfoStreamDataList) o).getData();
    }
}
