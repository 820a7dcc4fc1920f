package com.bravero.module.info.detailcache;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class StreamDataListGetter implements d.c.o {
    private static final StreamDataListGetter INSTANCE = new StreamDataListGetter();

    private StreamDataListGetter() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        // This is the same extraction as DataListGetter, so null or non-InfoStreamDataList input
        // throws here.
        return ((InfoStreamDataList) x).getData();
    }
}
