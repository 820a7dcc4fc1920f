package com.bravero.module.wemedia.feed;

import java.util.List;

final class InfoStreamPairMapper implements rx.functions.Func1 {
    private final static InfoStreamPairMapper INSTANCE = new InfoStreamPairMapper();

    private InfoStreamPairMapper() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        // The argument must be a List; otherwise the cast throws before
        // CollectionDataSource.markItems runs.
        List<Object> list = (List<Object>) object;

        return CollectionDataSource.markItems(list);
    }
}
