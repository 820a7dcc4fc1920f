package com.bravero.module.info.detailcache;

import com.bravero.info_stream_architecture.InfoStreamContract;

/**
 * Lets a load through when it reads the cache or the database (TYPE_LOCAL or TYPE_BOTH).
 */
final class ItemFunc2 implements rx.functions.Func1 {
    private static final ItemFunc2 INSTANCE = new ItemFunc2();

    private ItemFunc2() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return x == InfoStreamContract.LoadType.TYPE_LOCAL || x == InfoStreamContract.LoadType.TYPE_BOTH;
    }
}
