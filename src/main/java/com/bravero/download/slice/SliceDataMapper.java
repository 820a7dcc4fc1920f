package com.bravero.download.slice;

import d.c.o;

/**
 * Maps a SliceTask to its serializable SliceData for the saved list.
 */
final class SliceDataMapper implements o {
    private static final SliceDataMapper INSTANCE = new SliceDataMapper();

    private SliceDataMapper() {
    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ((SliceTask) obj).getData();
    }
}
