package com.bravero.module.wemedia.feed;

import java.util.List;

final class InfoStreamDataPairMapper implements rx.functions.Func1 {
    private final static InfoStreamDataPairMapper INSTANCE = new InfoStreamDataPairMapper();

    private InfoStreamDataPairMapper() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<Object> list = (List<Object>) object;

        // The last step of the collection chain: the grouped items become the page pair.
        return CollectionDataSource.toPair(list);
    }
}
