package com.bravero.module.wemedia.feed;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

/**
 * Unwraps an InfoStreamDataList; a null input throws NullPointerException.
 */
final class InfoStreamDataExtractor implements d.c.o {

    private static final InfoStreamDataExtractor INSTANCE = new InfoStreamDataExtractor();

    private InfoStreamDataExtractor() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return ((InfoStreamDataList) o).getData();
    }
}
