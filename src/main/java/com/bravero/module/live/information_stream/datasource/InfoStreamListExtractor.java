package com.bravero.module.live.information_stream.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class InfoStreamListExtractor implements d.c.o {
    private static final InfoStreamListExtractor INSTANCE = new InfoStreamListExtractor();

    private InfoStreamListExtractor() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Unwraps to the raw item list; PairWrapper wraps it again.
        return ((InfoStreamDataList) o).getData();
    }
}
