package com.bravero.module.info.detailcache;

import com.bravero.info_stream_architecture.InfoStreamContract;

/**
 * Lets a load through when it asks the server (TYPE_REMOTE or TYPE_BOTH).
 */
final class ItemFunc4 implements rx.functions.Func1 {
    private static final ItemFunc4 INSTANCE = new ItemFunc4();

    private ItemFunc4() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return x == InfoStreamContract.LoadType.TYPE_REMOTE || x == InfoStreamContract.LoadType.TYPE_BOTH;
    }
}
