/*
 * Casts its input to InfoStreamDataList and returns that list's getData() contents; the shared
 * singleton holds no state, so one instance can serve every subscriber.
 */
package com.bravero.module.wemedia.feed;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class InfoStreamDataExtractor2 implements rx.functions.Func1 {
    private final static InfoStreamDataExtractor2 INSTANCE = new InfoStreamDataExtractor2();

    private InfoStreamDataExtractor2() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        InfoStreamDataList listData = (InfoStreamDataList) object;

        return listData.getData();
    }
}
