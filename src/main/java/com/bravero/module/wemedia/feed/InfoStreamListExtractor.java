/*
 * Casts its input to InfoStreamDataList and returns whatever CollectionDataSource.hasData reports
 * for it, leaving the whole decision to that method; the singleton keeps no state.
 */
package com.bravero.module.wemedia.feed;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class InfoStreamListExtractor implements rx.functions.Func1 {
    private final static InfoStreamListExtractor INSTANCE = new InfoStreamListExtractor();

    private InfoStreamListExtractor() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        InfoStreamDataList listData = (InfoStreamDataList) object;

        return CollectionDataSource.hasData(listData);
    }
}
