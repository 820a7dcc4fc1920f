/*
 * Filter predicate for the topic live stream: passes a list only when it and its data are
 * non-null, so later steps can read the data directly; one shared stateless instance.
 */
package com.bravero.module.live.information_stream.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class DataPresenceCheck implements rx.functions.Func1 {
    private static final DataPresenceCheck INSTANCE = new DataPresenceCheck();

    private DataPresenceCheck() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        InfoStreamDataList it = (InfoStreamDataList) o;
        return it != null && it.getData() != null;
    }
}
