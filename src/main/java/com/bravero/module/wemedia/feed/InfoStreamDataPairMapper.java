package com.bravero.module.wemedia.feed;

import java.util.List;

final class InfoStreamDataPairMapper implements d.c.o {
    private final static InfoStreamDataPairMapper INSTANCE = new InfoStreamDataPairMapper();

    private InfoStreamDataPairMapper() {

    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<Object> list = (List<Object>) object;

        // Uses CollectionDataSource.toPairOf, not toPair as InfoStreamPairMapper does; keep the
        // two distinct.
        return CollectionDataSource.toPairOf(list);
    }
}
